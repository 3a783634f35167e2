package app.hud;

/** An NPC dialog. */
public class DialogPacket {
    /**
     * Title and body text of the dialog.
     */
    public String title;
    public String text;
}
