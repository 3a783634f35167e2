package app.hud;

import java.util.ArrayList;

/** The player's friend list, sent by the game server on entering the world and after each change. */
public class FriendListPacket {
    /**
     * Starts empty rather than null, so a fresh packet can be filled directly.
     */
    public ArrayList<Friend> friends = new ArrayList<>();
}
