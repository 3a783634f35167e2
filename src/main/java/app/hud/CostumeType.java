package app.hud;

/** A costume the character can wear. */
public enum CostumeType {
    /**
     * id is the wire value; fromId gives null for anything outside 0 to 3.
     */
    CITIZEN(0),
    WARRIOR(1),
    MAGE(2),
    HUNTER(3);

    public final int id;

    CostumeType(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static CostumeType fromId(int id) {
        for (CostumeType value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
