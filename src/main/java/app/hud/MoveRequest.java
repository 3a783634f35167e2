package app.hud;

/** Asks the game server to move the player: to a tapped tile (destination), or by one step. */
public class MoveRequest {
    public float x;
    public float y;
    public int mapId;
    /** True for a tapped destination, false for a step of the keys, stick or d-pad. */
    public boolean destination;
}
