package app.hud;

/** The map the local player is on; its layers and objects come with the MapDataPacket. */
public class GameMap {
    public final int id;
    public final String name;
    /** Size in tiles. */
    public final int width;
    public final int height;

    public GameMap(int id, String name, int width, int height) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
