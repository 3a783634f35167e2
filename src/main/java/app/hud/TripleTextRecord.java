package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class TripleTextRecord {
    /**
     * Three Strings, then a long; order and types fix the layout.
     */
    String a;
    String b;
    String c;
    long d;
}
