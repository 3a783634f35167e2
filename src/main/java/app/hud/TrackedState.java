package app.hud;

/** The state of the tracked quest: running, completed (claim it), or its boss collected. */
public enum TrackedState {
    /**
     * Declaration order sets ordinal(); reordering changes any comparison based on ordinals.
     */
    RUNNING, COMPLETED, COLLECTED
}
