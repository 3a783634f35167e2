package app.hud;

import java.util.ArrayList;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class TwentyFieldRecord {
    /**
     * Twenty fields, where k is a raw list and p is an int array.
     */
    String a;
    String b;
    boolean c;
    String d;
    String e;
    String f;
    String g;
    String h;
    String i;
    String j;
    ArrayList k;
    String l;
    String m;
    String n;
    String o;
    int[] p;
    String q;
    String r;
    String s;
    String t;
}
