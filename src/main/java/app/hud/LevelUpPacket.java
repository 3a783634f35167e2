package app.hud;

/** A player levelled up (levelUp) or gained a skill level. */
public class LevelUpPacket {
    public int playerId;
    public boolean levelUp;
}
