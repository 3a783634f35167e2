package app.hud;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** The icon of a HUD action: the spell's icon or the item's. */
public class ItemIcons {
    public static Drawable of(ActionType action) {
        Drawable icon = action.isSpell() ? ButtonFactory.drawable(action.kind.iconKey) : new ItemStack(1, action.itemType).icon();
        // Both minimum sizes are set, so every icon lays out at the button icon size.
        icon.setMinWidth(ButtonFactory.buttonIconSize);
        icon.setMinHeight(ButtonFactory.buttonIconSize);
        return icon;
    }
}
