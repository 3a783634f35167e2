package app.hud;

/** A player or structure was healed. */
public class HealPacket {
    /**
     * Carries both a player id and a structure id, so one packet can describe either kind of
     * target.
     */
    public int playerId;
    public int structureId;
    public int mana;
    public int health;
    public boolean showEffect;
    public int healed;
    public int manaRestored;
}
