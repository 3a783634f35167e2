package app.hud;

/** The local player's opponent. */
public class CombatOpponentPacket {
    /**
     * The opponent is named by a player id or a structure id.
     */
    public int playerId;
    public int structureId;
}
