package app.hud;

/**
 * The actions bound to the HUD's left buttons 1-5 and right buttons 1-3 (null = empty slot); a
 * new character starts with potions, a target finder and mana block.
 */
public class Hotkeys {
    public ActionType leftSlot1 = new ActionType(ItemType.HEALTH_POTION);
    public ActionType leftSlot2 = new ActionType(ItemType.MANA_POTION);
    /**
     * A slot that holds no item carries a null item type and an action kind.
     */
    public ActionType leftSlot3 = new ActionType(null, ActionKind.FIND_TARGET);
    /**
     * Slots left unset stay null and show as empty.
     */
    public ActionType leftSlot4;
    public ActionType leftSlot5;
    public ActionType rightSlot1 = new ActionType(null, ActionKind.MANA_BLOCK);
    public ActionType rightSlot2;
    public ActionType rightSlot3;
}
