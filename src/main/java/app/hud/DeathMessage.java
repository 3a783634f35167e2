package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** A line of the death list, "text1 [icon] text2" (e.g. killer, weapon, victim), shown for 7 s. */
public class DeathMessage {
    public final String text1;
    public final String text2;
    /** The image name of the icon between the texts. */
    public final String icon;
    /**
     * Kept as given, not copied; read it through color().
     */
    private final Color color;
    /** Seconds shown so far. */
    public float time;
    /** The row the HUD built for it. */
    public Table table;

    /**
     * The arguments run text1, icon, text2, unlike the field order.
     */
    public DeathMessage(String text1, String icon, String text2, Color color) {
        this.text1 = text1;
        this.icon = icon;
        this.text2 = text2;
        this.color = color;
    }

    public Color color() {
        return color;
    }
}
