package app.hud;

/** A quest objective. */
public enum QuestObjective {
    KILL_RATS(0),
    FIND_TEMPLE(1),
    DELIVER_LETTER(2),
    SLAY_DRAGON(3);

    public final int id;

    QuestObjective(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static QuestObjective fromId(int id) {
        // Matches by id, not by ordinal, so reordering the constants keeps the wire ids. Callers
        // must handle null.
        for (QuestObjective value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
