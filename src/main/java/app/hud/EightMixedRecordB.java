package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class EightMixedRecordB {
    /**
     * Wire order: two ints, three booleans, two strings, then a long.
     */
    int a;
    int b;
    boolean c;
    boolean d;
    boolean e;
    String f;
    String g;
    long h;
}
