package app.hud;

/**
 * Tells the game server the input looks automated: a suspicion (the player was warned), or a bot
 * (warned too often); flag is the detector's.
 */
public class BotReport {
    /**
     * True for a bot (warned too often), false for a suspicion.
     */
    public boolean bot;
    public boolean flag;
}
