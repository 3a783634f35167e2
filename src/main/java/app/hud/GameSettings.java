package app.hud;

/** The game's settings and the facade for effects, sounds, floating texts, messages and logs. */
public class GameSettings {
}
