package app.hud;

/** A trade request from a player (not yet accepted). */
public class TradeRequestPacket {
    /**
     * Defaults to false; SocialPacketHandler acts on the packet only when it is true.
     */
    public boolean accepted;
    public String playerName;
}
