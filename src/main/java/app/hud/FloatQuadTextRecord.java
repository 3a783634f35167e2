package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class FloatQuadTextRecord {
    /**
     * One float, then four strings; this order is the wire layout.
     */
    float a;
    String b;
    String c;
    String d;
    String e;
}
