package app.hud;

/** Whom the player attacks on its own. */
public enum AttackMode {
    /**
     * Ids 0 to 5 are the wire values, matching declaration order; fromId gives null for any other
     * id.
     */
    ATTACK_NONE(0),
    ATTACK_NONE_IGNORE(1),
    ATTACK_MARKED(2),
    ATTACK_MARKED_BUT_GUILD(3),
    ATTACK_ALL(4),
    ATTACK_ALL_BUT_GUILD(5);

    public final int id;

    AttackMode(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static AttackMode fromId(int id) {
        for (AttackMode value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
