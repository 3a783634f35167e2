package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The whole quest journal. */
public class QuestListPacket {
    /**
     * Starts as an empty list, so it is never null unless replaced.
     */
    public List<QuestEntryPacket> entries = new ArrayList<>();
}
