package app.hud;

import java.util.List;

/** A guild; a disbanded one clears it. */
public class GuildPacket {
    public int id;
    public String name;
    public String tag;
    public boolean disbanded;
    public PointPacket home;
    /**
     * Nothing initialises the territory and member lists, so they may be null.
     */
    public List<PointPacket> territory;
    public List<GuildMemberPacket> members;
}
