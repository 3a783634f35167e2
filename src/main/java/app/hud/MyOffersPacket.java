package app.hud;

import java.util.ArrayList;

/** The account's open offers. */
public class MyOffersPacket {
    /**
     * Starts empty rather than null.
     */
    public ArrayList<ListedOffer> offers = new ArrayList<>();
}
