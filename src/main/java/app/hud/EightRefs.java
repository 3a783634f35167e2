package app.hud;

/** Wire record registered by TypeRegistrar; its fields are the wire layout, in order. */
public class EightRefs {
    /**
     * Eight nested PairRecords, written in field order.
     */
    PairRecord a;
    PairRecord b;
    PairRecord c;
    PairRecord d;
    PairRecord e;
    PairRecord f;
    PairRecord g;
    PairRecord h;
}
