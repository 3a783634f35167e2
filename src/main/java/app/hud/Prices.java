package app.hud;

import java.util.EnumMap;
import java.util.Map;

/** What items are worth (selling them) and cost (buying them again), in gold. */
public class Prices {
    /**
     * Gold per unit by category. Categories not listed here are worth 0.
     */
    private static final Map<ItemCategory, Integer> prices = new EnumMap<>(ItemCategory.class);

    static {
        prices.put(ItemCategory.CREATURE_PRODUCT, 20);
        prices.put(ItemCategory.AMMUNITION, 2);
        prices.put(ItemCategory.MANA, 50);
        prices.put(ItemCategory.HEALTH, 45);
        prices.put(ItemCategory.BLENDED, 120);
        prices.put(ItemCategory.RUNE, 100);
    }

    private static long unitPrice(ItemType type) {
        // Gold and platinum are currency, worth 1 and 100 gold a unit whatever their category.
        if (type == ItemType.GOLD) {
            return 1;
        }
        if (type == ItemType.PLATINUM) {
            return 100;
        }
        // Unlisted categories fall back to 0.
        return prices.getOrDefault(type.category, 0);
    }

    /** The value of count items; net takes off the market's tax on selling them. */
    public static long value(ItemType type, int count, boolean net) {
        // Example: 3 health items are 3 * 45 = 135 gold.
        long value = unitPrice(type) * count;
        // Currency and zero values are never taxed. Here the tax is figured from the unit price
        // and the count, not from the total.
        return net && value > 0 && type != ItemType.GOLD && type != ItemType.PLATINUM ? value - GameScreen.calculateTax(unitPrice(type), count) : value;
    }

    /**
     * Never taxed, so cost equals value without net.
     */
    public static long cost(ItemType type, int count) {
        return unitPrice(type) * count;
    }
}
