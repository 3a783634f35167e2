package app.hud;

/** The local player's health. */
public class HealthPacket {
    /**
     * The value is stored as sent; no range is enforced here.
     */
    public int health;
}
