package app.hud;

/** A timed ground tile (a field) at x, y (tiles) on layer z, lasting duration ms from now. */
public class MapTile {
    public final TileType type;
    public final int x;
    public final int y;
    public final int z;
    public final long duration;
    /**
     * Fixed at construction, so the duration counts from when this object was made.
     */
    public final long createdAt = System.currentTimeMillis();

    public MapTile(TileType type, int x, int y, int z, long duration) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
        this.duration = duration;
    }

    public boolean isExpired() {
        // Expiry is strict: with a duration of 1000, the tile is still live at +1000 ms and
        // expired at +1001 ms.
        return System.currentTimeMillis() - createdAt > duration;
    }
}
