package app.hud;

/** A building in the world; the market building holds the market's account. */
public class Building {
}
