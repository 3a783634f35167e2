/*
 * Picks the screen's title from the mode fixed at construction: REGISTRATION shows Registration,
 * and any other byte shows Login.
 */
package app.hud;

/** The login screen; mode 0 opens it on registration. */
public class LoginScreen extends InfoScreen {
    public static final byte REGISTRATION = 0;
    public static final byte LOGIN = 1;
    public final byte mode;

    /**
     * The no-argument form opens on login.
     */
    public LoginScreen() {
        this(LOGIN);
    }

    public LoginScreen(byte mode) {
        this.mode = mode;
    }

    @Override
    public String text() {
        return mode == REGISTRATION ? "Registration" : "Login";
    }
}
