package app.hud;

/** A player's next step: the step's position in pixels and layer, and its tile. */
public class MovePacket {
    public int playerId;
    public int x;
    public int y;
    public int z;
    public int tileX;
    public int tileY;
}
