package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class TextTripleFloatRecord {
    /**
     * Three Strings, then a float, encoded in this order.
     */
    String a;
    String b;
    String c;
    float d;
}
