package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class ElevenFieldRecordB {
    /**
     * Floats come first here; reordering fields changes the bytes the other end expects.
     */
    float a;
    float b;
    float c;
    float d;
    RangeRecord e;
    String f;
    boolean g;
    boolean h;
    boolean i;
    String j;
    String k;
}
