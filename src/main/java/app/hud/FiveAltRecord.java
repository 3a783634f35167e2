package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class FiveAltRecord {
    /**
     * Like FiveRecord, but the long comes one place earlier; the two don't interconvert.
     */
    boolean a;
    String b;
    long c;
    String d;
    String e;
}
