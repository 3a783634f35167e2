package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class ArrayOwner {
    ArrayOwner.ArrayEntryC[] a;
    ArrayOwner.ArrayEntryB[] b;

    public static class ArrayEntryB {
        String a;
        long b;
        boolean c;
        String d;
        long e;
        String f;
    }

    /**
     * Same six fields as ArrayEntryB in the same order, plus two booleans.
     */
    public static class ArrayEntryC {
        String a;
        long b;
        boolean c;
        String d;
        long e;
        String f;
        boolean g;
        boolean h;
    }
}
