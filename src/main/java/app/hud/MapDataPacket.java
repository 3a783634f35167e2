package app.hud;

/** The map's tile layers and objects (sent after the MapPacket). */
public class MapDataPacket {
    /** one array of tile type ids per layer, row by row */
    public int[][] layers;
    /** map objects, each {x, y, typeId} in tiles */
    public int[][] objects;
}
