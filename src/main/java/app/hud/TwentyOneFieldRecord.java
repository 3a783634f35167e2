package app.hud;

import java.util.ArrayList;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class TwentyOneFieldRecord {
    /**
     * Thirteen Strings, four raw lists, then four longs, in that order.
     */
    String a;
    String b;
    String c;
    String d;
    String e;
    String f;
    String g;
    String h;
    String i;
    String j;
    String k;
    String l;
    String m;
    ArrayList n;
    ArrayList o;
    ArrayList p;
    ArrayList q;
    long r;
    long s;
    long t;
    long u;
}
