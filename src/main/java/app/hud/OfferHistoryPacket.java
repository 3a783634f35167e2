package app.hud;

/** The account's offer history. */
public class OfferHistoryPacket {
    /**
     * The whole history arrives in this one field, in answer to OfferHistoryRequest.
     */
    public OfferHistory history;
}
