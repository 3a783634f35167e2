package app.hud;

/** One part of a character's skin: its kind and colour ids. */
public class SkinPart {
    /**
     * Part kind id and colour id, stored as given without checks.
     */
    public int id;
    public int colorId;

    public SkinPart(int id, int colorId) {
        this.id = id;
        this.colorId = colorId;
    }
}
