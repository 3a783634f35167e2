package app.hud;

/** The strength of a buff or debuff. */
public enum EffectLevel {
    /**
     * id is the wire value, 0 to 2; fromId gives null otherwise.
     */
    WEAK(0),
    NORMAL(1),
    STRONG(2);

    public final int id;

    EffectLevel(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static EffectLevel fromId(int id) {
        for (EffectLevel value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
