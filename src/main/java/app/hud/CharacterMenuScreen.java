/*
 * Supplies the fixed heading text shown on the character menu screen.
 */
package app.hud;

/** The character menu. */
public class CharacterMenuScreen extends InfoScreen {
    @Override
    public String text() {
        return "Characters";
    }
}
