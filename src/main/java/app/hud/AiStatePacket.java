package app.hud;

/** The local player's automatic behaviour state. */
public class AiStatePacket {
    /**
     * Wire id; AiState.fromId gives null for one it does not know.
     */
    public int stateId;
}
