package app.hud;

/** One item used to charge with a charm. */
public class ChargeEntry {
    /**
     * The item that charges the charm; one entry per item.
     */
    public final ItemType item;

    public ChargeEntry(ItemType item) {
        this.item = item;
    }
}
