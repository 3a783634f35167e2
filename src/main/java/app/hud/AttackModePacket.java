package app.hud;

/** A player's attack mode. */
public class AttackModePacket {
    public int playerId;
    /**
     * Read with AttackMode.fromId, which gives null for unknown ids.
     */
    public int modeId;
}
