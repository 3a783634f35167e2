package app.hud;

/** Sets the player's target to a player or a structure (a wall); -1 clears it. */
public class TargetRequest {
    /**
     * Defaults to -1, so an unset request clears the target.
     */
    public int targetId = -1;
    public boolean structure;
}
