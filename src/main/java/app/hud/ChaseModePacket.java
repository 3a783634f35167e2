package app.hud;

/** A player's chase mode: asked for by the client, confirmed by the game server. */
public class ChaseModePacket {
    /**
     * modeId holds ChaseMode.id; fromId gives null for unknown values.
     */
    public int playerId;
    public int modeId;
}
