package app.hud;

/** A timed ground tile (a field). */
public class TilePacket {
    /**
     * A TileType id, 0-3; fromId gives null for any other value.
     */
    public int typeId;
    public int x;
    public int y;
    public int z;
    public long duration;
}
