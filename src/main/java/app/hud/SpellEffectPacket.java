package app.hud;

/** A spell effect on a player or structure. */
public class SpellEffectPacket {
    public int playerId;
    public int structureId;
    /**
     * A SpellEffectMode wire id; fromId gives null for unknown values.
     */
    public int modeId;
}
