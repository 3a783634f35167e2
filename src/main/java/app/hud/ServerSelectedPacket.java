package app.hud;

/** The game server chosen for this session. */
public class ServerSelectedPacket {
    public String host;
    public int port;
}
