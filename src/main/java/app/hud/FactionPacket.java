package app.hud;

/** The local player's faction. */
public class FactionPacket {
    /**
     * A Faction.id; Faction.fromId gives null for an unknown value.
     */
    public int factionId;
}
