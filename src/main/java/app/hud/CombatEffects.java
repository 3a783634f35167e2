package app.hud;

/** How an actor reacts to a hit. */
public class CombatEffects {

    /** A damaging hit makes the target turn to its attacker and restarts its (hit) animation. */
    public static void applyHit(Actor target, Actor source, DamageType type, int damage) {
        // Zero or negative damage changes nothing: no turn and no animation restart.
        if (damage <= 0) {
            return;
        }
        if (source != null) {
            float dx = source.x - target.x;
            float dy = source.y - target.y;
            // Same spot gives no direction, so the facing is kept.
            if (dx != 0 || dy != 0) {
                // The larger axis wins, ties go horizontal: dx=3, dy=-3 faces RIGHT; dx=1, dy=-2
                // faces DOWN.
                target.setFacing(Math.abs(dx) >= Math.abs(dy)
                        ? (dx > 0 ? Direction.RIGHT : Direction.LEFT)
                        : (dy > 0 ? Direction.UP : Direction.DOWN));
            }
        }
        target.resetAnimation();
    }
}
