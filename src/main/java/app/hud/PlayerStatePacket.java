/*
 * Carries the trade window's state: for each side its gold, platinum, item list and confirmed and
 * accepted flags, tied to a session and both player ids.
 */
package app.hud;

import java.util.List;

/** The trade window's state: both sides' offers. */
public class PlayerStatePacket {
    public int partnerId;
    public int playerId;
    public long sessionId;
    public boolean ownConfirmed;
    public boolean ownAccepted;
    public int ownGold;
    public int ownPlatinum;
    public List<ItemEntryPacket> ownItems;
    public int partnerGold;
    public int partnerPlatinum;
    public List<ItemEntryPacket> partnerItems;
    public boolean partnerConfirmed;
    public boolean partnerAccepted;
}
