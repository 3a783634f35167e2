package app.hud;

/** The local player's active quest and quest points. */
public class QuestPacket {
    public int questId;
    public int points;
}
