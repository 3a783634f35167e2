/*
 * Holds the costume a character wears. set replaces all four fields together, so nothing of the
 * previous costume remains.
 */
package app.hud;

/** The costume a character wears. */
public class Costume {
    public CostumeType type;
    public CostumeColor color;
    public int level;
    public int variant;

    public void set(CostumeType type, CostumeColor color, int level, int variant) {
        this.type = type;
        this.color = color;
        this.level = level;
        this.variant = variant;
    }
}
