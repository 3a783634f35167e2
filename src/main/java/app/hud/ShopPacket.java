package app.hud;

/** A shop: its item and the item kinds it sells. */
public class ShopPacket {
    public int typeId;
    public int count;
    /**
     * Null until set.
     */
    public int[] itemIds;
}
