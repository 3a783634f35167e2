/*
 * Carries one player's party standing as public fields, which the receiver reads directly.
 */
package app.hud;

/** A player's party details. */
public class PartyPacket {
    public int playerId;
    public int colorId;
    public int rank;
    public String name;
    public boolean partyLeader;
    public int partySize;
    public int partyLevel;
}
