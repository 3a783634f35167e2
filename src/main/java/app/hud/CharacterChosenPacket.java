package app.hud;

/** The character chosen to play. */
public class CharacterChosenPacket {
    /**
     * The character is picked by its name, not by an index.
     */
    public String characterName;
}
