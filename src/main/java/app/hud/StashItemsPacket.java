package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The local player's stashed items. */
public class StashItemsPacket {
    /**
     * Starts empty, so a new packet has an empty list, not null.
     */
    public List<ItemEntryPacket> items = new ArrayList<>();
}
