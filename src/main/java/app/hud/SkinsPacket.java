package app.hud;

/** The local player's skin parts; a null part is unchanged. */
public class SkinsPacket {
    /**
     * The same eight slots, in the same order, as Skins, with no colour field.
     */
    public SkinPartPacket head;
    public SkinPartPacket hair;
    public SkinPartPacket torso;
    public SkinPartPacket arms;
    public SkinPartPacket legs;
    public SkinPartPacket feet;
    public SkinPartPacket back;
    public SkinPartPacket accessory;
}
