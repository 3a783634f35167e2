package app.hud;

/** The kind of a plain attack. */
public enum Attack {
    MELEE(0),
    DISTANCE(1),
    MAGIC(2);

    public final int id;

    Attack(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static Attack fromId(int id) {
        // The ids are the wire values 0 to 2; any other id gives null.
        for (Attack value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
