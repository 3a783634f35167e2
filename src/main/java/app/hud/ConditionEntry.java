package app.hud;

/** A condition the player is under, and whether the HUD shows its icon. */
public class ConditionEntry {
    public final Condition condition;
    /**
     * Shown by default; the icon can be hidden while the condition stays listed.
     */
    public boolean visible = true;

    public ConditionEntry(Condition condition) {
        this.condition = condition;
    }
}
