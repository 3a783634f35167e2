package app.hud;

import java.util.List;

/** The map points the local player has discovered. */
public class DiscoveredPointsPacket {
    public List<PointPacket> points;
}
