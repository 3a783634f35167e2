package app.hud;

/** The map the local player is on. */
public class MapPacket {
    public int id;
    public String name;
    /** in tiles */
    public int width;
    public int height;
}
