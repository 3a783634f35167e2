package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class FourLongRecord {
    /**
     * Four longs, written in this order; reordering them changes the wire layout.
     */
    long a;
    long b;
    long c;
    long d;
}
