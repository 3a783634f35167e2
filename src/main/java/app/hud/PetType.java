package app.hud;

/** A kind of pet. */
public enum PetType {
    /**
     * These ids are wire values: renumbering one changes what the server's numbers mean.
     */
    CAT(0),
    DOG(1),
    FALCON(2);

    public final int id;

    PetType(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static PetType fromId(int id) {
        for (PetType value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        // Callers must handle null; fromId(3) returns it.
        return null;
    }
}
