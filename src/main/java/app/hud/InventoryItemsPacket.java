package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The local player's carried items. */
public class InventoryItemsPacket {
    /**
     * Starts empty; each entry is a type id, a count and a modifier id.
     */
    public List<ItemEntryPacket> items = new ArrayList<>();
}
