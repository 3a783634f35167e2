package app.hud;

/** A modifier carried by a banked item. */
public enum ItemModifier {
    NONE(0),
    SHARP(1),
    BLESSED(2);

    public final int id;

    ItemModifier(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static ItemModifier fromId(int id) {
        for (ItemModifier value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        // Unknown ids give null, not NONE, and NONE is id 0. Callers must tell null and NONE
        // apart.
        return null;
    }
}
