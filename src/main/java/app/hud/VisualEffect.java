package app.hud;

import com.badlogic.gdx.math.Vector2;

/** A visual effect at a place in the world; a moving one (a projectile) flies to its target. */
public class VisualEffect {
    /**
     * In seconds, the same unit as age.
     */
    public static final float LIFETIME = 0.6f;
    /**
     * Kept by reference; the caller's Vector2 is not copied.
     */
    public final Vector2 position;
    public final int layer;
    public final EffectKind kind;
    /** Where a moving effect ends, or null. */
    public final Vector2 target;
    /** Seconds shown so far. */
    public float age;

    public VisualEffect(Vector2 position, int layer, EffectKind kind) {
        // Delegates with a null target, which makes a stationary effect.
        this(position, layer, kind, null);
    }

    public VisualEffect(Vector2 position, int layer, EffectKind kind, Vector2 target) {
        this.position = position;
        this.layer = layer;
        this.kind = kind;
        this.target = target;
    }
}
