/*
 * Plain holder of a guild's identity, home point, territory and member sets.
 */
package app.hud;

import java.util.Set;
import java.util.HashSet;

/** The player's guild. */
public class Guild {
    public int id;
    public String name;
    public String tag;
    public MapPoint home;
    public Set<MapPoint> territory = new HashSet<>();
    /**
     * Member entries equal in name, rank and online state are stored once here.
     */
    public Set<GuildMember> members = new HashSet<>();

    public Guild(int id, String name, String tag) {
        this.id = id;
        this.name = name;
        this.tag = tag;
    }
}
