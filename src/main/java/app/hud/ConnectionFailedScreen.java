package app.hud;

/** The connection to the game server failed; a recoverable failure can be retried. */
public class ConnectionFailedScreen extends InfoScreen {
    public final boolean recoverable;

    public ConnectionFailedScreen(boolean recoverable) {
        this.recoverable = recoverable;
    }

    @Override
    public String text() {
        // Only a recoverable failure offers another try in its text.
        return recoverable ? "Connection failed. You can try again." : "Connection failed.";
    }
}
