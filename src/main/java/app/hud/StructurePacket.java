package app.hud;

/** A structure (building, door, NPC ...) in view. */
public class StructurePacket {
    public int id;
    public int typeId;
    public int level;
    /**
     * Position is float here, while StructurePathPacket steps use int coordinates.
     */
    public float x;
    public float y;
    public float speed;
    public int directionId;
    public int health;
    public int energy;
    public int maxEnergy;
    public TargetStatsPacket stats;
}
