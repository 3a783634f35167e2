package app.hud;

/** Whether the player follows its target. */
public enum ChaseMode {
    /**
     * id is the wire value, kept apart from the ordinal so reordering constants is safe.
     */
    DONT_CHASE(0),
    CHASE(1),
    CHASE_STICKY(2);

    public final int id;

    ChaseMode(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static ChaseMode fromId(int id) {
        // Null for any id other than 0, 1 or 2.
        for (ChaseMode value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
