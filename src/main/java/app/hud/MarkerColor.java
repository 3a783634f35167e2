package app.hud;

import com.badlogic.gdx.graphics.Color;

/** The colour of the marker over a player's name; GREEN hides it. */
public enum MarkerColor {
    /**
     * The ids are the wire ids fromId matches on, so each must stay unique.
     */
    GREEN(0, Color.GREEN),
    YELLOW(1, Color.YELLOW),
    WHITE(2, Color.WHITE),
    RED(3, Color.RED),
    BLUE(4, Color.BLUE);

    public final int id;
    public final Color color;

    MarkerColor(int id, Color color) {
        this.id = id;
        this.color = color;
    }

    /** The colour with this wire id, or null for an unknown id. */
    public static MarkerColor fromId(int id) {
        for (MarkerColor value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        // Callers must handle null for an id that matches no constant.
        return null;
    }
}
