package app.hud;

/** An item on the ground. */
public class GroundItemPacket {
    /**
     * x and y are tiles and z the layer, the layout ItemStack.setPosition takes.
     */
    public int x;
    public int y;
    public int z;
    public int count;
    public int typeId;
    public boolean playSound;
}
