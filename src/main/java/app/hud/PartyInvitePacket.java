package app.hud;

/** A party invitation from a player (not yet accepted). */
public class PartyInvitePacket {
    /**
     * A new packet starts with accepted false, as an invitation not yet taken up.
     */
    public boolean accepted;
    public String playerName;
}
