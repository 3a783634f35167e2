/*
 * Shows a game server failure as an info screen whose text is the title, a line break, then the
 * message.
 */
package app.hud;

/** The game server reported a failure. */
public class ServerFailureScreen extends InfoScreen {
    public final String title;
    public final String message;

    public ServerFailureScreen(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public String text() {
        return title + "\n" + message;
    }
}
