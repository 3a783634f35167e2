package app.hud;

import java.util.ArrayList;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class SixRecordB {
    /**
     * Seven fields, including a nested PointRecord and two raw lists, in order.
     */
    int a;
    int b;
    long c;
    boolean d;
    PointRecord e;
    ArrayList f;
    ArrayList g;
}
