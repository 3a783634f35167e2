package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class FiveTextFlagRecord {
    /**
     * Four strings, then one flag; reordering fields changes the wire layout.
     */
    String a;
    String b;
    String c;
    String d;
    boolean e;
}
