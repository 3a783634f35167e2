package app.hud;

/** The game server's answer to a ChangeBadgeRequest: the guild's badge now. */
public class BadgeChangedPacket {
    /**
     * The badge as it is now set, replacing the one shown before.
     */
    public String badge;
}
