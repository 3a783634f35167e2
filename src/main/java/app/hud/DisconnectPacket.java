package app.hud;

/** A player was removed (removedPlayerId) or lost its connection (disconnectedPlayerId). */
public class DisconnectPacket {
    public int removedPlayerId;
    public int disconnectedPlayerId;
}
