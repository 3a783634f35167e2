package app.hud;

/** Experience gained by a player, shown at x, y. */
public class ExperiencePacket {
    public int playerId;
    /**
     * The experience gained; playerId can be any player, not only the local one.
     */
    public int amount;
    public int rewardType;
    public int rewardLevel;
    public boolean showReward;
    public float x;
    public float y;
}
