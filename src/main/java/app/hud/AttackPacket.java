package app.hud;

import java.util.List;

/** An attack: source, target(s), damage and what to show. */
public class AttackPacket {
    public int damageTypeId;
    /**
     * A target is a structure or a player, each with its own id field.
     */
    public int targetStructureId;
    public int targetPlayerId;
    public int sourceStructureId;
    public int sourcePlayerId;
    public List<TargetHitPacket> targets;
    public int damage;
    public int absorbed;
    /** effect type ids shown at the impact, or null */
    public int[] effects;
    public int spellId;
    public int weaponTypeId;
    /**
     * Impact and source positions, both on the given layer.
     */
    public float targetX;
    public float targetY;
    public int layer;
    public float sourceX;
    public float sourceY;
    public int attackTypeId;
    /** the target's mana after the hit */
    public int mana;
    /** the target's health after the hit */
    public int health;
    public boolean critical;
}
