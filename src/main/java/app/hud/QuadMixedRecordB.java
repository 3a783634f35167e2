package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class QuadMixedRecordB {
    String a;
    String b;
    long c;
    boolean d;
}
