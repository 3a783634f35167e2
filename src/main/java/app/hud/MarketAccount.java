package app.hud;

/** The player's account at a market: its id and the id of the bank it pays from. */
public class MarketAccount {
    public int id;
    public int bankId;
}
