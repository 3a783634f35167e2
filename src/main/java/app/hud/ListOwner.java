package app.hud;

import java.util.ArrayList;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class ListOwner {
    ArrayList a;

    public static class GroupedRecordB {
        int a;
        ArrayList b;
        ArrayList c;
        ArrayList d;
        ArrayList e;
        long f;
        long g;
    }

    public static class PairEntry {
        String a;
        String b;
    }
}
