package app.hud;

/** A pet in view. */
public class PetPacket {
    public int id;
    public float x;
    public float y;
    public int layer;
    /**
     * A number on the wire; Pet keeps the decoded Direction in facing.
     */
    public int directionId;
}
