package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class FloatQuadRecord {
    /**
     * Four floats, then a string and a flag, in this wire order.
     */
    float a;
    float b;
    float c;
    float d;
    String e;
    boolean f;
}
