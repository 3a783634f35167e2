package app.hud;

/** A spell; self-cast and area spells show only their impact. */
public enum Spell {
    /**
     * Wire ids start at 1, so id 0 finds no spell.
     */
    HEAL(1, true, false),
    FIREBALL(2, false, false),
    EXPLOSION(3, false, true),
    ARROW_STORM(4, false, false);

    public final int id;
    private final boolean selfCast;
    private final boolean areaEffect;

    Spell(int id, boolean selfCast, boolean areaEffect) {
        this.id = id;
        this.selfCast = selfCast;
        this.areaEffect = areaEffect;
    }

    public boolean isSelfCast() {
        return selfCast;
    }

    public boolean isAreaEffect() {
        return areaEffect;
    }

    /** The spell with this wire id, or null for an unknown id. */
    public static Spell fromId(int id) {
        // A linear scan; each id appears once, so the first match is the only one.
        for (Spell value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
