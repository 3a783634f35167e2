package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The local player's scroll book. */
public class ScrollBookPacket {
    /**
     * Starts as an empty list, so it is never null unless replaced.
     */
    public List<ScrollEntryPacket> scrolls = new ArrayList<>();
    public int capacity;
}
