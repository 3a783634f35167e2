/*
 * Stores two plain lists for the market account's history: offers it created, and trades that were
 * accepted. Each record keeps the item code, the time, a buy or sold flag, the amount and the
 * price.
 */
package app.hud;

import java.util.ArrayList;

/** The market account's recent created offers and accepted trades. */
public class OfferHistory {
    /**
     * Both lists start empty, never null.
     */
    public ArrayList<Created> created = new ArrayList<>();
    public ArrayList<Accepted> accepted = new ArrayList<>();

    public static class Created {
        public int itemCode;
        /** Epoch milliseconds. */
        public long time;
        public boolean isBuy;
        public long amount;
        public long price;
    }

    public static class Accepted {
        public int itemCode;
        public long time;
        public boolean isSold;
        public long amount;
        public long price;
    }
}
