package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class ArrayOwnerB {
    long a;
    ArrayOwnerB.ArrayEntry[] b;

    /**
     * Four strings, then a long, in this order on the wire.
     */
    public static class ArrayEntry {
        String a;
        String b;
        String c;
        String d;
        long e;
    }
}
