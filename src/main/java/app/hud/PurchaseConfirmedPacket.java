package app.hud;

/** An in-app purchase was confirmed. */
public class PurchaseConfirmedPacket {
    public String productId;
}
