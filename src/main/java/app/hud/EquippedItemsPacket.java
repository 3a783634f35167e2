package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The local player's equipped items. */
public class EquippedItemsPacket {
    /**
     * Starts empty rather than null, so a fresh packet can be filled directly.
     */
    public List<ItemEntryPacket> items = new ArrayList<>();
}
