/*
 * Fixed notice texts for the HUD; each constant carries the exact sentence the user sees in its
 * text field.
 */
package app.hud;

/** The HUD's notices to the user. */
public enum GameMessage {
    INTERFACE_HUNTING_MODE_ENABLED("Hunting mode is on: menu buttons are unresponsive. Long press the lock button to turn it off."),
    NOT_BLESSED("You are not blessed: dying will cost you items and experience.");

    public final String text;

    GameMessage(String text) {
        this.text = text;
    }
}
