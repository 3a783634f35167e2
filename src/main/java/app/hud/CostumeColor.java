package app.hud;

/** A costume colour; value is its RGBA8888 colour. */
public enum CostumeColor {
    /**
     * value is RGBA8888 with red in the top byte: RED 0xff0000ff is red 255, green 0, blue 0,
     * alpha 255.
     */
    WHITE(0, 0xffffffff),
    RED(1, 0xff0000ff),
    GREEN(2, 0x00ff00ff),
    BLUE(3, 0x0000ffff),
    BLACK(4, 0x000000ff);

    public final int id;
    public final int value;

    CostumeColor(int id, int value) {
        this.id = id;
        this.value = value;
    }

    /** The colour with this wire id, or null for an unknown id. */
    public static CostumeColor fromId(int id) {
        // Null for any id outside 0 to 4.
        for (CostumeColor value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
