package app.hud;

/** A buff or debuff on the player: its kind, level and how long it lasts (ms) from startedAt. */
public class ActiveEffect {
    public final EffectType type;
    public EffectLevel level;
    /**
     * Ends at startedAt + duration, e.g. started at 1000 with duration 5000 ends at 6000.
     */
    public long duration;
    public long startedAt;

    public ActiveEffect(EffectType type, EffectLevel level, long duration, long startedAt) {
        this.type = type;
        this.level = level;
        this.duration = duration;
        this.startedAt = startedAt;
    }
}
