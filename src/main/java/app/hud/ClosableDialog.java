package app.hud;

/** A dialog that can be marked persistent: Back then closes it and still passes the key on. */
public interface ClosableDialog {
    /**
     * True: Back closes this dialog and the key goes on to other handlers.
     */
    boolean isPersistent();
}
