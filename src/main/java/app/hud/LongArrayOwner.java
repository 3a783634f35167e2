package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class LongArrayOwner {
    Long a;
    boolean b;
    String c;
    long d;
    String e;
}
