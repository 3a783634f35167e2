package app.hud;

import com.badlogic.gdx.graphics.Color;

/** A text shown over the world for a moment (damage numbers, money, item names ...). */
public class FloatingText {
    /**
     * In seconds, the same unit as age.
     */
    public static final float LIFETIME = 1.5f;
    public final String text;
    public final float x;
    public final float y;
    public final int layer;
    public final Color color;
    public final boolean critical;
    /** Tilt in degrees. */
    public final float angle;
    /** Seconds shown so far. */
    public float age;

    public FloatingText(String text, float x, float y, int layer, Color color, boolean critical, float angle) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.layer = layer;
        // Kept by reference, so changing that Color later recolours this text.
        this.color = color;
        this.critical = critical;
        this.angle = angle;
    }
}
