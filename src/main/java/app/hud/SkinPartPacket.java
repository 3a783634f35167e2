package app.hud;

/** One part of a character's skin. */
public class SkinPartPacket {
    /**
     * Same two ids as SkinPart, as a plain no-argument wire object.
     */
    public int id;
    public int colorId;
}
