package app.hud;

import java.util.Locale;

/** Display form of an amount of gold or items: digits grouped by thousands (1,234,567). */
public class GoldFormatter {
    public static String format(long amount) {
        // Locale.US fixes the comma separator whatever the device locale; negatives keep their
        // sign (-1,234).
        return String.format(Locale.US, "%,d", amount);
    }
}
