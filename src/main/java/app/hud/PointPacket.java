package app.hud;

/** A map point in tiles. */
public class PointPacket {
    public int x;
    public int y;
}
