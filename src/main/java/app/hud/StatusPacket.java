package app.hud;

/** The local player's status. */
public class StatusPacket {
    /**
     * A status code as sent; this class defines no meanings for it.
     */
    public int status;
}
