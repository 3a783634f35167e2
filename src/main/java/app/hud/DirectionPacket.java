package app.hud;

/** A structure's or a player's facing. */
public class DirectionPacket {
    /**
     * Names a structure or a player; directionId holds Direction.id.
     */
    public int structureId;
    public int playerId;
    public int directionId;
}
