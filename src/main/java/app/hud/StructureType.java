package app.hud;

/** A kind of structure (building, door, NPC ...). */
public enum StructureType {
    /**
     * Wire ids 0-4 in declaration order; fromId returns null for any other id.
     */
    WALL(0),
    DOOR(1),
    CHEST(2),
    NPC(3),
    BUILDING(4);

    public final int id;

    StructureType(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static StructureType fromId(int id) {
        for (StructureType value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
