package app.hud;

/** The character creation screen. */
public class CharacterCreationScreen extends InfoScreen {
    @Override
    public String text() {
        // Fixed text; this screen takes no data.
        return "Create a character";
    }
}
