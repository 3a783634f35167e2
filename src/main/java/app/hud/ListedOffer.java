package app.hud;

/** One of the player's own open offers, as My Offers lists it. */
public class ListedOffer {
    public int id;
    public int itemCode;
    public boolean isBuy;
    /**
     * Amount and price are long, so values beyond the int range fit.
     */
    public long amount;
    public long price;
}
