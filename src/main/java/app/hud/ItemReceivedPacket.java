package app.hud;

/** An item the local player received. */
public class ItemReceivedPacket {
    public int count;
    public int typeId;
    /**
     * An ItemType id; ItemType.byId gives null for ids it does not know.
     */
    public boolean autoUse;
}
