package app.hud;

import java.util.Objects;

/** What a HUD button does: use an item, or cast a spell (kind). */
public class ActionType {
    public ItemType itemType;
    public ActionKind kind;

    public ActionType(ItemType itemType) {
        this(itemType, null);
    }

    /**
     * Both may be set; a non-null kind makes it a spell whatever the item.
     */
    public ActionType(ItemType itemType, ActionKind kind) {
        this.itemType = itemType;
        this.kind = kind;
    }

    public boolean isSpell() {
        return kind != null;
    }

    public boolean isItem() {
        return kind == null && itemType != null;
    }

    /** A charged item: its button switches the charge on and off. */
    public boolean isToggle() {
        // A charged item is one whose item type has a parent.
        return isItem() && itemType.parent != null;
    }

    public boolean matches(ActionType other) {
        // Same kind and equal item types; null never matches.
        return other != null && kind == other.kind && Objects.equals(itemType, other.itemType);
    }
}
