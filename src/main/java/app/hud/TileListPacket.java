package app.hud;

import java.util.ArrayList;
import java.util.List;

/** All timed ground tiles in view. */
public class TileListPacket {
    /**
     * Starts empty, so a fresh packet holds no tiles rather than null.
     */
    public List<TilePacket> tiles = new ArrayList<>();
}
