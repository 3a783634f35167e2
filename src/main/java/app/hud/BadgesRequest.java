package app.hud;

/** Asks the game server for the guild badges to choose from. */
public class BadgesRequest {
}
