package app.hud;

/** A player joined. */
public class PlayerJoinedPacket {
    public int id;
    public int status;
    public String name;
}
