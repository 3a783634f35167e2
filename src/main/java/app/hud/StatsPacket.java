package app.hud;

/** The local player's attributes and bonuses. */
public class StatsPacket {
    /**
     * The base attributes come first, then the bonuses in the same order.
     */
    public int strength;
    public int dexterity;
    public int intelligence;
    public int vitality;
    public int bonusStrength;
    public int bonusDexterity;
    public int bonusIntelligence;
    public int bonusVitality;
}
