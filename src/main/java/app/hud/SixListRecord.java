package app.hud;

import java.util.ArrayList;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class SixListRecord {
    /**
     * Six raw lists; these declarations don't fix their element types.
     */
    ArrayList a;
    ArrayList b;
    ArrayList c;
    ArrayList d;
    ArrayList e;
    ArrayList f;

    public static class Entry {
        int a;
        String b;
        long c;
    }
}
