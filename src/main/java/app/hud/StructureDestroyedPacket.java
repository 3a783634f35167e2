package app.hud;

/** A structure was destroyed. */
public class StructureDestroyedPacket {
    /**
     * The destroyed structure's id; nothing else about it is sent.
     */
    public int structureId;
}
