package app.hud;

/** How a spell effect is shown on an actor. */
public enum SpellEffectMode {
    /**
     * Wire ids 0-2; any other id makes fromId return null.
     */
    REGULAR(0),
    SUPORT(1),
    CURSE(2);

    public final int id;

    SpellEffectMode(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static SpellEffectMode fromId(int id) {
        for (SpellEffectMode value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
