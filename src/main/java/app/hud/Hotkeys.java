package app.hud;

/** The actions bound to the HUD's left buttons 1-5 and right buttons 1-3 (null = empty slot). */
public class Hotkeys {
    public ActionType leftSlot1;
    public ActionType leftSlot2;
    public ActionType leftSlot3;
    public ActionType leftSlot4;
    public ActionType leftSlot5;
    public ActionType rightSlot1;
    public ActionType rightSlot2;
    public ActionType rightSlot3;
}
