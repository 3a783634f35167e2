package app.hud;

/** The client's stored preferences. */
public class Config {
    /** Warn before Sellable Gems are bought in the market. */
    public final Option<Boolean> sellableGemsWarning = new Option<>(true);
}
