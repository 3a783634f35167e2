package app.hud;

/** A visual effect shown at a place in the world. */
public enum EffectKind {
    /**
     * No ids of their own; the constant order is their only index.
     */
    GHOST, IMPACT, PROJECTILE, ATTACK, BLOOD, SPARK, SPELL, GLOW, LEVEL_UP, REWARD, PICKUP
}
