package app.hud;

/** The connection failed; recoverable when the user may retry. */
public class ConnectionFailedPacket {
    /**
     * False means the failure can't be retried.
     */
    public boolean recoverable;
}
