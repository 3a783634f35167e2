package app.hud;

import java.util.List;

/** The map points the local player has visited. */
public class VisitedPointsPacket {
    /**
     * Has no initializer, unlike the other list packets, so it may be null.
     */
    public List<PointPacket> points;
}
