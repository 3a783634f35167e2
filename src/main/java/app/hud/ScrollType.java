package app.hud;

/** A kind of spell scroll. */
public enum ScrollType {
    LIGHT(0),
    HEALING(1),
    TELEPORT(2);

    public final int id;

    ScrollType(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static ScrollType fromId(int id) {
        // Matches by id, not by ordinal, so reordering the constants keeps the wire ids. Callers
        // must handle null.
        for (ScrollType value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
