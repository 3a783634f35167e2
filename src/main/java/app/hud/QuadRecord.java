package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class QuadRecord {
    String a;
    boolean b;
    boolean c;
    boolean d;
    boolean e;
}
