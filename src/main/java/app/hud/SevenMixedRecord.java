package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class SevenMixedRecord {
    String a;
    String b;
    String c;
    long d;
    boolean e;
    boolean f;
    boolean g;
}
