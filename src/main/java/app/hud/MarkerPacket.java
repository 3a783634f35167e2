package app.hud;

/** A player's name marker colour; GREEN hides it. */
public class MarkerPacket {
    public int playerId;
    /**
     * Looked up through MarkerColor.fromId, which gives null for an unknown id.
     */
    public int colorId;
}
