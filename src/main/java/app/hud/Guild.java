package app.hud;

/** The player's guild. */
public class Guild {
}
