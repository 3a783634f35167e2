package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class QuadTextRecordD {
    String a;
    String b;
    String c;
    String d;
}
