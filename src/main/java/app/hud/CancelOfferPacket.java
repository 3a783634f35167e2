package app.hud;

/** Cancels one of the account's open offers. */
public class CancelOfferPacket {
    /**
     * Ids of the offer and of the account that holds it.
     */
    public int offerId;
    public int accountId;
}
