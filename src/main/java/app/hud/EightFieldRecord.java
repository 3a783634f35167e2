package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class EightFieldRecord {
    /**
     * Wire order: six strings, then two booleans.
     */
    String a;
    String b;
    String c;
    String d;
    String e;
    String f;
    boolean g;
    boolean h;
}
