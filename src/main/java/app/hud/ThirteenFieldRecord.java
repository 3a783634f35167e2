package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class ThirteenFieldRecord {
    /**
     * Ints, booleans, longs and Strings interleaved; keep this exact order.
     */
    int a;
    boolean b;
    boolean c;
    boolean d;
    int e;
    int f;
    boolean g;
    int h;
    long i;
    long j;
    String k;
    String l;
    String m;
}
