/*
 * Immutable guild member value whose equality and hash cover name, rank and online state together.
 */
package app.hud;

import java.util.Objects;

/** A member of a guild. */
public class GuildMember {
    public final String name;
    public final int rank;
    public final boolean online;

    public GuildMember(String name, int rank, boolean online) {
        this.name = name;
        this.rank = rank;
        this.online = online;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof test also rejects null, so equals(null) is false.
        if (!(other instanceof GuildMember)) {
            return false;
        }
        GuildMember member = (GuildMember) other;
        return Objects.equals(name, member.name) && rank == member.rank && online == member.online;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal members hash alike in sets.
        return Objects.hash(name, rank, online);
    }
}
