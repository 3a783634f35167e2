package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The account's friends and ignored names. */
public class Account {
    public List<String> friends = new ArrayList<>();
    public List<String> ignored = new ArrayList<>();

    /**
     * Keeps the given list itself, not a copy of it.
     */
    public void setFriends(List<String> friends) {
        this.friends = friends;
    }

    public void setIgnored(List<String> ignored) {
        this.ignored = ignored;
    }

    /** The account's name: the local player's (empty until it has one). */
    public String name() {
        // Null while there is no local player, which gives the empty name.
        Player player = GameWorld.getLocalPlayer();
        return player != null && player.name != null ? player.name : "";
    }
}
