package app.hud;

/** A guild changed; playerName names a member whose guild and level are set. */
public class GuildUpdatePacket {
    public String playerName;
    /**
     * A full GuildPacket, so its disbanded flag travels with the update as well.
     */
    public GuildPacket guild;
    public boolean includeDetails;
    public int level;
}
