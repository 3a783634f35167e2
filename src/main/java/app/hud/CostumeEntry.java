/*
 * Immutable record of one unlocked costume: its type plus level and variant, fixed at
 * construction.
 */
package app.hud;

/** A costume the player has unlocked. */
public class CostumeEntry {
    public final CostumeType type;
    public final int level;
    public final int variant;

    public CostumeEntry(CostumeType type, int level, int variant) {
        this.type = type;
        this.level = level;
        this.variant = variant;
    }
}
