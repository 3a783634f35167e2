package app.hud;

/** Attacks the creature with this id; the player's own id means: loot what lies around. */
public class AttackTargetPacket {
    /**
     * Same id space as Actor.id; the player's own id means loot.
     */
    public int target;
}
