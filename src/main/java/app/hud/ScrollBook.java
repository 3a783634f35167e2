package app.hud;

/** The player's scroll book: its scrolls and how many it holds. */
public class ScrollBook {
    public NodeList<Scroll> scrolls = new NodeList<>();
    public int capacity;
}
