package app.hud;

/** A kind of timed ground tile (a field). */
public enum TileType {
    /**
     * Wire ids 0-3; fromId returns null for any other id.
     */
    FIRE_FIELD(0),
    POISON_FIELD(1),
    ENERGY_FIELD(2),
    MAGIC_WALL(3);

    public final int id;

    TileType(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static TileType fromId(int id) {
        for (TileType value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
