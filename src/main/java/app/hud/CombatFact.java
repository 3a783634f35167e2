package app.hud;

/** A combat marker at a place (tiles, layer), by damage type. */
public class CombatFact {
    public final int x;
    public final int y;
    public final int layer;
    public final DamageType damageType;

    /**
     * A plain value holder; its fields never change after construction.
     */
    public CombatFact(int x, int y, int layer, DamageType damageType) {
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.damageType = damageType;
    }
}
