package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class ElevenFieldRecord {
    /**
     * Field order and types are the wire layout; change both ends together.
     */
    int a;
    int b;
    String c;
    String d;
    String e;
    boolean f;
    RangeRecord g;
    float h;
    float i;
    float j;
    float k;
}
