package app.hud;

/** A player's exact location (pixels, layer). */
public class LocationPacket {
    public int playerId;
    public float x;
    public float y;
    public float z;
    public boolean refresh;
}
