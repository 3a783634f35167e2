package app.hud;

/** A condition applied to or removed from the local player. */
public class ConditionPacket {
    /**
     * Condition.id; removed tells whether it was taken off rather than applied.
     */
    public int conditionId;
    public String text;
    public boolean removed;
}
