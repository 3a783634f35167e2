/*
 * Holds one quest journal entry: a fixed id, title, date and description, and a completed flag
 * that starts false; complete() only ever sets it true.
 */
package app.hud;

import java.util.Date;

/** An entry of the quest journal. */
public class QuestEntry {
    private final int id;
    public final String title;
    public final Date date;
    public final String description;
    public boolean completed;

    public QuestEntry(int id, String title, Date date, String description) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void complete() {
        completed = true;
    }
}
