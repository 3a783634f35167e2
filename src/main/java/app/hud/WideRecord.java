package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class WideRecord {
    /**
     * Nine fields mixing text and floats; order and types fix the layout.
     */
    String a;
    String b;
    float c;
    float d;
    float e;
    String f;
    float g;
    String h;
    float i;
}
