package app.hud;

/** An item bought from or sold to a shop. */
public class ShopTransactionPacket {
    /**
     * False means the item was sold to the shop.
     */
    public boolean bought;
    public ItemType item;
}
