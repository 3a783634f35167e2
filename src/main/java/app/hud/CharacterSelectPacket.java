package app.hud;

/** Opens the character selection. */
public class CharacterSelectPacket {
    /**
     * The slot count is sent apart from the names, not derived from them.
     */
    public int slots;
    public String[] characters;
}
