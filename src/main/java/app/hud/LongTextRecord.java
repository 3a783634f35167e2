package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class LongTextRecord {
    long a;
    String b;
}
