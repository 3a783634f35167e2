package app.hud;

/** Asks the game server to add a friend by name, or to remove one by id. */
public class UpdateFriendRequest {
    public String name;
    /**
     * Boxed so it can be null; add chooses between the name and the id.
     */
    public Integer playerId;
    public boolean add;
}
