package app.hud;

/** Creates a buy or sell offer at a market account. */
public class CreateOfferPacket {
    public boolean isBuy;
    public int amount;
    public int unitPrice;
    public int itemId;
    public int accountId;

    /**
     * No-argument constructor, so the codec can build the packet when reading.
     */
    public CreateOfferPacket() {
    }

    /**
     * isBuy false means a sell offer; fields are stored as given.
     */
    public CreateOfferPacket(boolean isBuy, int amount, int unitPrice, int itemId, int accountId) {
        this.isBuy = isBuy;
        this.amount = amount;
        this.unitPrice = unitPrice;
        this.itemId = itemId;
        this.accountId = accountId;
    }
}
