package app.hud;

/** Asks the game server to change the guild's badge (it costs gems). */
public class ChangeBadgeRequest {
    /**
     * The badge asked for; the server decides whether it is affordable.
     */
    public String badge;
}
