package app.hud;

import java.util.HashMap;
import java.util.Map;

/** Unit prices of the market's recent trades per item, as the game server reports them. */
public class PriceHistory {
    /**
     * Keyed by item id. An item without an entry has no history.
     */
    private static final Map<Integer, long[]> prices = new HashMap<>();

    /**
     * Stores the given array itself, so later writes to it show here. A later set for the same id
     * replaces the entry.
     */
    public static void set(int itemId, long[] recentPrices) {
        prices.put(itemId, recentPrices);
    }

    /**
     * An empty array counts as no history, which is what averagePrice needs to divide safely.
     */
    public static boolean hasHistory(ItemType item) {
        long[] recent = prices.get(item.id);
        return recent != null && recent.length > 0;
    }

    /** The average price of count units; net takes off the market tax a seller pays. */
    public static long averagePrice(ItemType item, int count, boolean net) {
        // Call only when hasHistory is true: a missing id makes the loop throw
        // NullPointerException, and an empty array makes the division throw ArithmeticException.
        long sum = 0;
        long[] recent = prices.get(item.id);
        for (long price : recent) {
            sum += price;
        }
        // Multiplying before dividing keeps precision, but the division still truncates. Prices
        // {10, 11} and count 3 give 21 * 3 / 2 = 31.
        long total = sum * count / recent.length;
        // The tax is taken once on the whole total, as if it were a single unit.
        return net ? total - GameScreen.calculateTax(total, 1) : total;
    }
}
