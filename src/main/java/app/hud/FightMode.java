package app.hud;

/** The balance of attack and defence in a fight. */
public enum FightMode {
    BALANCED(0),
    FULL_ATTACK(1),
    FULL_DEFENSE(2);

    public final int id;

    FightMode(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static FightMode fromId(int id) {
        for (FightMode value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        // Callers must handle null; an unknown id is not mapped to BALANCED.
        return null;
    }
}
