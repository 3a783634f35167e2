package app.hud;

import java.util.ArrayList;

/** The guild badges to choose from, the game server's answer to a BadgesRequest. */
public class BadgeListPacket {
    /**
     * Starts empty, so an instance built here holds no badges.
     */
    public ArrayList<String> badges = new ArrayList<>();
}
