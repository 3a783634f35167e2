package app.hud;

/** A message from the server to all. */
public class ServerMessagePacket {
    public String message;
}
