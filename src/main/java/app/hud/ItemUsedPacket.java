package app.hud;

/** The local player used one item. */
public class ItemUsedPacket {
    public int typeId;
}
