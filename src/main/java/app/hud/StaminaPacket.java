package app.hud;

/** The local player's stamina. */
public class StaminaPacket {
    /**
     * Stamina as sent, as an int; this class applies no bound.
     */
    public int stamina;
}
