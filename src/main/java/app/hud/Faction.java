package app.hud;

/** The faction the character belongs to. */
public enum Faction {
    NONE(0),
    ORDER(1),
    CHAOS(2);

    public final int id;

    Faction(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static Faction fromId(int id) {
        // Matches id, not ordinal, so reordering the constants keeps the wire values.
        for (Faction value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
