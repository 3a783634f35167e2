package app.hud;

/** An item picked up from the ground (or dropped from the inventory when removed). */
public class PickupPacket {
    public int x;
    public int y;
    public int z;
    public int count;
    public int typeId;
    public int playerId;
    /**
     * One packet type covers both ways: check removed before treating this as a pickup.
     */
    public boolean removed;
    public boolean autoUse;
}
