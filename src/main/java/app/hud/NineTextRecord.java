package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class NineTextRecord {
    /**
     * All nine fields are strings; a change to their order or types must be made on both ends
     * together.
     */
    String a;
    String b;
    String c;
    String d;
    String e;
    String f;
    String g;
    String h;
    String i;
}
