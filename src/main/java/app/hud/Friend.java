package app.hud;

/** One entry of the player's friend list, as the game server sends it. */
public class Friend {
    /**
     * Boxed, so it may be null; compare ids with equals, not ==.
     */
    public Integer playerId;
    /** The friend's name. */
    public String nameKey;
    /** Whether the friend is in this world now; the friends list writes it. */
    public boolean online;

    public Friend() {
    }

    public Friend(Integer playerId, String nameKey) {
        this.playerId = playerId;
        this.nameKey = nameKey;
    }
}
