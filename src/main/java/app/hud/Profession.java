package app.hud;

/** The character's profession. */
public enum Profession {
    /**
     * NONE holds wire id 0.
     */
    NONE(0),
    KNIGHT(1),
    PALADIN(2),
    SORCERER(3),
    DRUID(4);

    public final int id;

    Profession(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static Profession fromId(int id) {
        // Matches by id, not by ordinal, so reordering the constants keeps the wire ids. Callers
        // must handle null.
        for (Profession value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
