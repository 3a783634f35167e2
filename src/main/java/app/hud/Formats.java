package app.hud;

/** Numbers and durations as the HUD writes them. */
public class Formats {

    /** The number with thousands separators, e.g. 12,500. */
    public static String compact(long value) {
        return String.format("%,d", value);
    }

    /** A duration in its two largest units, e.g. "2d 5h", "3h 12m", "4m 10s". */
    public static String duration(long seconds) {
        // For example, 93784 s gives days 1 and hours 26 % 24 = 2, so "1d 2h".
        long days = seconds / 86400, hours = seconds / 3600 % 24, minutes = seconds / 60 % 60;
        if (days > 0) {
            return days + "d " + hours + "h";
        }
        if (hours > 0) {
            return hours + "h " + minutes + "m";
        }
        // Under an hour, minutes may be zero: 45 s gives "0m 45s".
        return minutes + "m " + seconds % 60 + "s";
    }
}
