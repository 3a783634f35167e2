package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class EightMixedRecord {
    /**
     * Wire order: four strings, then four floats.
     */
    String a;
    String b;
    String c;
    String d;
    float e;
    float f;
    float g;
    float h;
}
