package app.hud;

/** The local player's id. */
public class IdPacket {
    /**
     * A plain int, so it stays zero until it is set or received.
     */
    public int id;
}
