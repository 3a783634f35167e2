package app.hud;

/** One step of a walk: a position in pixels and its map layer. */
public class PathNode {
    public int x;
    public int y;
    /**
     * z is the map layer, not a pixel height; Player.moveTo copies its own layer here.
     */
    public int z;
}
