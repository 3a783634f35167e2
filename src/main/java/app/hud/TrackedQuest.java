package app.hud;

/** The quest objective the HUD's quest label follows, and its state there. */
public class TrackedQuest {
    public final QuestProgress progress;
    public TrackedState state;

    public TrackedQuest(QuestProgress progress, TrackedState state) {
        this.progress = progress;
        this.state = state;
    }

    /**
     * Delegates to progress; the range is whatever QuestProgress.percent returns.
     */
    public float percent() {
        return progress.percent();
    }
}
