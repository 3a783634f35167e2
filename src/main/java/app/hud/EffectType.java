package app.hud;

/** A buff or debuff kind. */
public enum EffectType {
    /**
     * id is the wire value, 0 to 4; fromId gives null otherwise.
     */
    HASTE(0),
    SLOW(1),
    SHIELD(2),
    REGENERATION(3),
    POISON(4);

    public final int id;

    EffectType(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static EffectType fromId(int id) {
        for (EffectType value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
