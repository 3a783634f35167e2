package app.hud;

/** A condition on the local player, with the message shown for it. */
public enum Condition {
    /**
     * id is the wire value and starts at 1; fromId gives null for 0 or any other unknown id.
     */
    EXHAUSTED(1, "You are exhausted."),
    POISONED(2, "You are poisoned."),
    BURNING(3, "You are burning."),
    PROTECTION_ZONE(4, "You are in a protection zone.");

    public final int id;
    public final String message;

    Condition(int id, String message) {
        this.id = id;
        this.message = message;
    }

    /** The condition with this wire id, or null for an unknown id. */
    public static Condition fromId(int id) {
        for (Condition value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
