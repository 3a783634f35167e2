package app.hud;

/** The local player's home, temple, depot, bank and shop points and weapon type. */
public class PointsPacket {
    /**
     * Each point starts null until set.
     */
    public PointPacket homePoint;
    public PointPacket templePoint;
    public PointPacket depotPoint;
    public PointPacket bankPoint;
    public PointPacket shopPoint;
    public int weaponTypeId;
}
