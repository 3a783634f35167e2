package app.hud;

/** The state of the character's automatic behaviour. */
public enum AiState {
    /**
     * The ids are the wire values; changing one breaks agreement with the server.
     */
    IDLE(0),
    HUNTING(1),
    FLEEING(2),
    FOLLOWING(3);

    public final int id;

    AiState(int id) {
        this.id = id;
    }

    /** The constant with this wire id, or null for an unknown id. */
    public static AiState fromId(int id) {
        for (AiState value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
