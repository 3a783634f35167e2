package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The local player's party: its leader and the other members. */
public class Party {
    public Player leader;
    public List<Player> members = new ArrayList<>();

    public boolean isLeader(Player player) {
        // Compares identity: a different Player object with the same name is not the leader.
        return player == leader;
    }
}
