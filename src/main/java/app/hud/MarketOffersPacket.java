package app.hud;

import java.util.ArrayList;

/** The open sell and buy offers of one item and the unit prices of its recent trades. */
public class MarketOffersPacket {
    public int itemId;
    public ArrayList<Offer> sellOffers = new ArrayList<>();
    public ArrayList<Offer> buyOffers = new ArrayList<>();
    /**
     * Starts as an empty array rather than null.
     */
    public long[] recentPrices = new long[0];
}
