package app.hud;

/** The kind of damage a hit deals. */
public enum DamageType {
    /**
     * id is the wire value, 0 to 5; fromId gives null otherwise.
     */
    PHYSICAL(0),
    FIRE(1),
    ICE(2),
    ENERGY(3),
    POISON(4),
    HOLY(5);

    public final int id;

    DamageType(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static DamageType fromId(int id) {
        for (DamageType value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
