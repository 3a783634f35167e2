package app.hud;

/** A costume colour the player has unlocked. */
public class CostumeColorEntry {
    /**
     * Fixed once made.
     */
    public final CostumeColor color;

    public CostumeColorEntry(CostumeColor color) {
        this.color = color;
    }
}
