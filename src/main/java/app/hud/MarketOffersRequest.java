package app.hud;

/** Asks the game server for the open offers of one item at a market account. */
public class MarketOffersRequest {
    public int itemId;
    public int accountId;
}
