package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class SevenFieldRecordC {
    String a;
    double b;
    float c;
    String d;
    String e;
    String f;
    String g;
}
