package app.hud;

/** The local player's status and level. */
public class LevelPacket {
    public int status;
    public int level;
}
