package app.hud;

/** An item stack in a list. */
public class ItemEntryPacket {
    public int typeId;
    public int count;
    /**
     * An ItemModifier id; ItemModifier.fromId gives null for ids it does not know.
     */
    public int modifierId;
}
