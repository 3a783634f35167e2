package app.hud;

/** A combat marker at a place. */
public class CombatFactPacket {
    public int x;
    public int y;
    public int layer;
    /**
     * DamageType.id; DamageType.fromId gives null for an unknown id.
     */
    public int damageTypeId;
}
