package app.hud;

/** A spell scroll in the scroll book. */
public class Scroll {
    public final ScrollType type;
    public final int charges;
    public final int level;

    public Scroll(ScrollType type, int charges, int level) {
        this.type = type;
        this.charges = charges;
        this.level = level;
    }
}
