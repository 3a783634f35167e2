package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The local player's banked items. */
public class BankItemsPacket {
    /**
     * Starts empty rather than null.
     */
    public List<ItemEntryPacket> items = new ArrayList<>();
}
