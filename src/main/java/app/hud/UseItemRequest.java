package app.hud;

/** Uses one item of a type (a charged item: switches its charge). */
public class UseItemRequest {
    /**
     * Names an item type, not a single item instance.
     */
    public int typeId;
}
