/*
 * Carries a costume as plain ints, with type and colour as wire ids.
 */
package app.hud;

/** A costume. */
public class CostumePacket {
    public int typeId;
    public int colorId;
    public int level;
    public int variant;
}
