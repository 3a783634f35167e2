package app.hud;

/** The state of a quest objective. */
public enum QuestState {
    ACTIVE(0),
    COMPLETED(1),
    CLAIMED(2);

    public final int id;

    QuestState(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static QuestState fromId(int id) {
        // Matches by id, not by ordinal, so reordering the constants keeps the wire ids. Callers
        // must handle null.
        for (QuestState value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
