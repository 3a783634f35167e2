package app.hud;

import java.util.ArrayList;
import java.util.List;

/** All items on the ground in view. */
public class GroundItemListPacket {
    /**
     * Starts as an empty list, so a packet with no items has nothing to iterate.
     */
    public List<GroundItemPacket> items = new ArrayList<>();
}
