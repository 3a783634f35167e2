package app.hud;

import java.util.List;

/** The local player's guild contacts. */
public class GuildContactsPacket {
    /**
     * Nothing initialises this list, so it is null until it is set or received.
     */
    public List<GuildPacket> guilds;
}
