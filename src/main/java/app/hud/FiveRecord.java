package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class FiveRecord {
    /**
     * The long is fourth here, after two strings; the order is the wire layout.
     */
    boolean a;
    String b;
    String c;
    long d;
    String e;
}
