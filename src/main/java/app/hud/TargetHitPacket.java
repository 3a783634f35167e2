package app.hud;

/** One target's hit within an attack. */
public class TargetHitPacket {
    /**
     * Both target ids are carried; absorbed is reported apart from damage.
     */
    public int playerId;
    public int structureId;
    public int damage;
    public int absorbed;
    public boolean critical;
    public float x;
    public float y;
}
