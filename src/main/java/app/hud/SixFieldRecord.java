package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class SixFieldRecord {
    /**
     * A String, a float, then four Strings; this order is the encoding.
     */
    String a;
    float b;
    String c;
    String d;
    String e;
    String f;
}
