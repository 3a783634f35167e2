package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class PointSetRecord {
    /**
     * Each nested PointRecord layout comes in turn, before f.
     */
    PointRecord a;
    PointRecord b;
    PointRecord c;
    PointRecord d;
    PointRecord e;
    String f;
}
