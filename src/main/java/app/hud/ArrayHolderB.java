package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class ArrayHolderB {
    /**
     * Reordering these fields changes the wire layout the other side reads.
     */
    QuadIdRecordC[] a;
    long b;
}
