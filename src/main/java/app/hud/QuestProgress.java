package app.hud;

/** The progress of one quest objective. */
public class QuestProgress {
    public final QuestObjective objective;
    public final int id;
    /** The objective as the HUD writes it, e.g. "Kill rats". */
    public final String name;
    public QuestState state;
    public int progress;
    public int goal;
    /**
     * The constructor does not set it, so it starts false whatever state says.
     */
    public boolean completed;

    public QuestProgress(QuestObjective objective, QuestState state, int progress, int goal) {
        this.objective = objective;
        // Always equals objective.id. A null objective throws NullPointerException here.
        this.id = objective.id;
        // Keeps the first letter and lowercases the rest, with underscores as spaces: SLAY_DRAGON
        // gives "Slay dragon".
        this.name = objective.name().charAt(0) + objective.name().substring(1).toLowerCase().replace('_', ' ');
        this.state = state;
        this.progress = progress;
        this.goal = goal;
    }

    public String name() {
        return name;
    }

    public float percent() {
        // A goal of 0 or less shows 0 instead of dividing by zero. The result is not clamped: 3 of
        // 4 gives 75.0, 6 of 4 gives 150.0.
        return goal > 0 ? 100f * progress / goal : 0f;
    }
}
