package app.hud;

/** A player's fight mode: asked for by the client, confirmed by the game server. */
public class FightModePacket {
    public int playerId;
    /**
     * A FightMode.id; playerId is the sender's connection id (see GameClient.setFightMode).
     */
    public int modeId;
}
