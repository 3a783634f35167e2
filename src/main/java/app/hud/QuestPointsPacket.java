package app.hud;

/** The local player's quest points. */
public class QuestPointsPacket {
    public int points;
}
