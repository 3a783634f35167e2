package app.hud;

import java.util.ArrayList;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class LongFormRecord {
    String a;
    String b;
    String c;
    String d;
    boolean e;
    boolean f;
    ArrayList g;
    String h;
    String i;
    String j;
    boolean k;
    boolean l;
    ArrayList m;
}
