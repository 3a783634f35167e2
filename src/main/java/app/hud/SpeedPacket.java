package app.hud;

/** Walk and attack speeds. */
public class SpeedPacket {
    /**
     * Both speeds in one packet; WalkSpeedPacket carries walk speed alone.
     */
    public int walkSpeed;
    public int attackSpeed;
}
