package app.hud;

/** A structure's next step. */
public class StructurePathPacket {
    public int structureId;
    /**
     * Integer x, y and z, unlike StructurePacket's float position, which has no z.
     */
    public int x;
    public int y;
    public int z;
}
