package app.hud;

/** The local player's walk speed. */
public class WalkSpeedPacket {
    /**
     * Walk speed alone; SpeedPacket carries it together with attack speed.
     */
    public int speed;
}
