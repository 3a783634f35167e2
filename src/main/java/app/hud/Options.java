package app.hud;

/** The player's display options. */
public class Options {
    /** Hide the loot pop-ups; their opacity; value loot net of the market's tax. */
    public final Option<Boolean> hideMessages = new Option<>(false);
    /**
     * Starts at 1f, fully opaque.
     */
    public final Option<Float> messageAlpha = new Option<>(1f);
    public final Option<Boolean> netValue = new Option<>(true);
    /**
     * Defaults: pop-ups shown, loot valued net of tax, loot text on.
     */
    public final Option<Boolean> showLootText = new Option<>(true);
    /** Blood of the dead, reward and pick-up effects, potion notices, chat copied to the map log. */
    public final Option<Boolean> gore = new Option<>(true);
    /**
     * Every effect and notice below starts switched on.
     */
    public final Option<Boolean> rewardFx = new Option<>(true);
    public final Option<Boolean> pickupFx = new Option<>(true);
    public final Option<Boolean> potionNotice = new Option<>(true);
    public final Option<Boolean> mapLog = new Option<>(true);
}
