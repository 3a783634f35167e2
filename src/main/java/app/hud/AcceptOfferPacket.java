package app.hud;

/** Accepts amount units of an offer: buys from a sell offer (buy) or sells into a buy offer. */
public class AcceptOfferPacket {
    /**
     * True takes units from a sell offer; false sells into a buy offer.
     */
    public boolean buy;
    public int amount;
    public int accountId;
    public int offerId;
}
