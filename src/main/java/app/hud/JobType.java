package app.hud;

/** What a building's keeper does; the full map shows an icon per job. */
public enum JobType {
    /**
     * Ordinals follow declaration order, so inserting or reordering constants shifts every later
     * ordinal.
     */
    JOB_BANK, JOB_CHANGE_SERVER, JOB_CHANGE_CLASS, JOB_CITY_DEPOT, JOB_DEPOT_MARKET, JOB_TRAINING,
    JOB_ONLINE_TRAINING, JOB_REGULAR_ONLINE_TRAINING, JOB_MERCHANT, JOB_TASK, JOB_FLYING_CARPET
}
