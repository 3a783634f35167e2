package app.hud;

/** The local player looted a creature. */
public class LootPacket {
    public String sourceName;
}
