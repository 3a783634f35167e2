package app.hud;

/** A guild member. */
public class GuildMemberPacket {
    /**
     * The wire form of GuildMember, with the same three fields.
     */
    public String name;
    public int rank;
    public boolean online;
}
