package app.hud;

/** A player left the view. */
public class PlayerLeftPacket {
    public int playerId;
}
