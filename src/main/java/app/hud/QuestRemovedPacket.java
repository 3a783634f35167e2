package app.hud;

/** A quest ended. */
public class QuestRemovedPacket {
    public int questId;
}
