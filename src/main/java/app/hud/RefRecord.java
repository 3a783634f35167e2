package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class RefRecord {
    /**
     * Nests a RangeRecord layout as its first field.
     */
    RangeRecord a;
    boolean b;
    boolean c;
    String d;
}
