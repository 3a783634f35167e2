package app.hud;

/** Asks for the account's offer history (answered with OfferHistoryPacket). */
public class OfferHistoryRequest {
    /**
     * The account whose created offers and accepted trades are asked for.
     */
    public int accountId;
}
