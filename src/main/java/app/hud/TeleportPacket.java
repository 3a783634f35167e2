package app.hud;

/** A player is put on a tile. */
public class TeleportPacket {
    /**
     * Tile coordinates are whole ints; no z is carried.
     */
    public int playerId;
    public int tileX;
    public int tileY;
    public float speed;
}
