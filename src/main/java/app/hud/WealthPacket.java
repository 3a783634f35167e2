package app.hud;

/** The local player's gold, platinum, capacity and carried weight. */
public class WealthPacket {
    /**
     * Gold and platinum are kept as separate counts, not merged into one total.
     */
    public int gold;
    public int platinum;
    public int capacity;
    public int weight;
}
