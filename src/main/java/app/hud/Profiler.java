package app.hud;

/** Debug profiler: counts input ticks while enabled; reset starts the count again. */
public class Profiler {
    public static boolean enabled;
    public static int ticks;

    public static void tick() {
        // While disabled the count stays where it is.
        if (enabled) {
            ticks++;
        }
    }

    public static void reset() {
        // Leaves enabled as it is.
        ticks = 0;
    }
}
