package app.hud;

/** An open offer in the market's book for one item: what the sell and buy lists show. */
public class Offer {
    public int id;
    public int itemId;
    /**
     * Quantity and price are longs; copy them into long variables, not int ones.
     */
    public long quantity;
    public long price;
}
