package app.hud;

/** A buff or debuff on the local player. */
public class EffectPacket {
    /**
     * effectId holds EffectType.id and levelId holds EffectLevel.id.
     */
    public int effectId;
    public int levelId;
    public long duration;
    public long startedAt;
}
