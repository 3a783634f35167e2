package app.hud;

/** A player died: a ghost at the ghost point, the player respawned at x, y, z. */
public class DeathPacket {
    /**
     * The ghost's place and the respawn place are separate; z is a float while ghostLayer is an
     * int.
     */
    public int playerId;
    public float ghostX;
    public float ghostY;
    public int ghostLayer;
    public float x;
    public float y;
    public float z;
    public int mana;
    public int health;
}
