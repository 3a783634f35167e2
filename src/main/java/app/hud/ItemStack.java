package app.hud;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** A number of items of one type. */
public class ItemStack {
    public int count;
    public ItemType type;

    /**
     * The two-argument constructor leaves this null rather than NONE.
     */
    public ItemModifier modifier;
    /** Where the stack lies on the ground (x, y in tiles, z the layer), or null when carried. */
    public Vector3 position;

    public ItemStack(int count, ItemType type) {
        this.count = count;
        this.type = type;
    }

    public ItemStack(int count, ItemType type, ItemModifier modifier) {
        this(count, type);
        this.modifier = modifier;
    }

    public ItemType getType() {
        return type;
    }

    public void setPosition(int x, int y, int z) {
        // A new Vector3 on each call, so a vector read earlier is not changed later.
        position = new Vector3(x, y, z);
    }

    public void clearPosition() {
        position = null;
    }

    /** The item's icon (images/item<id>.png), a fresh drawable the caller may resize. */
    public Drawable icon() {
        // The key is built from the type id: type 52 gives "item52".
        return ButtonFactory.drawable("item" + type.id);
    }

    /**
     * The same as icon(), a fresh drawable each call.
     */
    public Drawable createDrawable() {
        return icon();
    }
}
