package app.hud;

/** A scroll in the scroll book. */
public class ScrollEntryPacket {
    /**
     * Wire id of a ScrollType. ScrollType.fromId gives null for an unknown one.
     */
    public int typeId;
    public int charges;
    public int level;
}
