package app.hud;

/** A facing or step direction. */
public enum Direction {
    /**
     * id is the wire value, 0 to 3; fromId gives null otherwise.
     */
    UP(0),
    DOWN(1),
    LEFT(2),
    RIGHT(3);

    public final int id;

    Direction(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static Direction fromId(int id) {
        for (Direction value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
