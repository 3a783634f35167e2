package app.hud;

/** Claims the reward of a completed quest objective. */
public class ClaimQuestRequest {
    /**
     * Id of the objective, not of its quest.
     */
    public int objectiveId;
}
