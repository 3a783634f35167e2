package app.hud;

import com.badlogic.gdx.graphics.Color;

/** How a character is drawn: its costume kind and the tint of the costume colour. */
public class CharacterSprite {
    public CostumeType costume;
    /**
     * A copy, so changing tint never alters the shared Color.WHITE.
     */
    public final Color tint = new Color(Color.WHITE);

    /** Rebuilds the look for the costume; a null colour draws it untinted. */
    public void applyCostume(CostumeType type, CostumeColor color) {
        costume = type;
        if (color != null) {
            // Decodes the RGBA8888 value into tint in place, keeping the same Color object.
            Color.rgba8888ToColor(tint, color.value);
        } else {
            tint.set(Color.WHITE);
        }
    }
}
