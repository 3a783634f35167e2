package app.hud;

import java.util.ArrayList;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class NineFieldRecord {
    boolean a;
    boolean b;
    boolean c;
    boolean d;
    boolean e;
    ArrayList f;
    boolean g;
    NineFieldRecord.IntArrayPair h;
    boolean i;

    public static class Entry {
        boolean a;
        String b;
        String c;
        String d;
        String e;
        String f;
    }

    public static class IntArrayPair {
        int[] a;
        int[] b;
    }
}
