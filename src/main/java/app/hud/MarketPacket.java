package app.hud;

/** The market building the player is at, with the player's account there; opens the market. */
public class MarketPacket {
    public int id;
    public String name;
    public String title;
    public int zone;
    public float x;
    public float y;
    public MarketAccount account;
}
