package app.hud;

/** All buffs and debuffs on the local player, and its level. */
public class EffectListPacket {
    public int level;
    /**
     * Empty, not null, by default, so a list with no effects can be looped over directly.
     */
    public EffectPacket[] effects = new EffectPacket[0];
}
