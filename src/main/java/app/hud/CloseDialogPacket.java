package app.hud;

/** Closes the NPC dialog. */
public class CloseDialogPacket {
}
