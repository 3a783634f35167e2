package app.hud;

/** The game server reports a failure. */
public class ServerFailurePacket {
    public String title;
    public String message;
}
