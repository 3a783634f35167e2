package app.hud;

/** A player's or structure's combat stats. */
public class TargetStatsPacket {
    /**
     * Player and structure ids side by side; the resistances follow the damage range.
     */
    public int playerId;
    public int structureId;
    public int armor;
    public int attack;
    public int defense;
    public int minDamage;
    public int maxDamage;
    public int fireResist;
    public int iceResist;
}
