package app.hud;

/** The player the local player's spirit targets (0: none). */
public class SpiritTargetPacket {
    /**
     * 0 means none, so a valid target id is never zero.
     */
    public int attackerId;
}
