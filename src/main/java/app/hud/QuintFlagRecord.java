package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class QuintFlagRecord {
    String a;
    boolean b;
    boolean c;
    boolean d;
    boolean e;
}
