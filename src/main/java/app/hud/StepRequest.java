package app.hud;

/** The vocation step: one step, or the vocation's action, in a direction (Direction.id). */
public class StepRequest {
    /**
     * Holds a Direction.id, not the enum, so the wire carries a plain int.
     */
    public int directionId;
}
