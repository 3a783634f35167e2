package app.hud;

import java.util.ArrayList;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class SixMixedRecord {
    /**
     * Three Strings, two booleans, then a raw list, encoded in this order.
     */
    String a;
    String b;
    String c;
    boolean d;
    boolean e;
    ArrayList f;
}
