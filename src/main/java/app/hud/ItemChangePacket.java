package app.hud;

/** An item a player gained or lost. */
public class ItemChangePacket {
    public int count;
    public int typeId;
    public int playerId;
    /**
     * removed tells a loss from a gain; count is the amount either way.
     */
    public boolean removed;
}
