package app.hud;

/** The local player's soul points. */
public class SoulPacket {
    /**
     * Soul points as sent; this side enforces no range.
     */
    public int soulPoints;
}
