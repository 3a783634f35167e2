package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class QuadIdRecordC {
    String a;
    String b;
    String c;
    String d;
}
