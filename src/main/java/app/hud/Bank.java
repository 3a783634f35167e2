package app.hud;

import java.util.HashMap;

/** The market account's bank: gold, Sellable Gems (coins) and the items of each bank. */
public class Bank {
    public long gold;
    public long coins;
    /** Item counts by bank id, then by item id. */
    public HashMap<Integer, HashMap<Integer, Long>> items = new HashMap<>();

    public long countItem(ItemType type, int bankId) {
        HashMap<Integer, Long> bank = items.get(bankId);
        // An unknown bank or item counts as 0, never null.
        return bank == null ? 0 : bank.getOrDefault(type.id, 0L);
    }
}
