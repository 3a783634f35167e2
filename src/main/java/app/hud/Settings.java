package app.hud;

/** The settings facade under the name some callers use: see GameSettings. */
public class Settings extends GameSettings {
}
