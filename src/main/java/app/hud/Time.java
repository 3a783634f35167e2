package app.hud;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Time of day and elapsed time, as the HUD and the market show them. */
public class Time {
    public static String format(Date date) {
        // Formats in the JVM's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static long secondsSince(Date date) {
        // Integer division truncates, so 1999 ms gives 1; a future date gives a negative count.
        return (System.currentTimeMillis() - date.getTime()) / 1000;
    }

    /** Milliseconds since the time (System.currentTimeMillis()). */
    public static long elapsedSince(long millis) {
        return System.currentTimeMillis() - millis;
    }

    /** The time of day, as the HUD's name label shows it. */
    public static String now() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }
}
