package app.hud;

/** The local player's active quest and its objectives. */
public class QuestLogPacket {
    public int questId;
    /**
     * Null until set. Unlike the journal's list it has no empty default.
     */
    public Objective[] objectives;

    /** One objective's progress. */
    public static class Objective {
        /**
         * Wire id of a QuestObjective.
         */
        public int objectiveId;
        /**
         * Wire id of a QuestState. QuestState.fromId gives null for an unknown one.
         */
        public int stateId;
        public int progress;
        public int goal;
        public boolean completed;
    }
}
