package app.hud;

/** A player's costume and skin colour. */
public class CostumeChangePacket {
    public int playerId;
    public boolean unlocked;
    public CostumePacket costume = new CostumePacket();
    /**
     * Skin colour as separate red, green, blue and alpha components.
     */
    public float red;
    public float green;
    public float blue;
    public float alpha;
}
