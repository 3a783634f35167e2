package app.hud;

/** A quest journal entry. */
public class QuestEntryPacket {
    public int id;
    public String title;
    public long timestamp;
    public String description;
}
