package app.hud;

/** Asks for the account's open offers (answered with MyOffersPacket). */
public class MyOffersRequest {
    public int accountId;
}
