package app.hud;

/** The spells a HUD button can cast; each also keys its cooldown (length in s, status icon). */
public enum ActionKind {
    CREATE_RUNE(false, 2f, "createRuneIcon"),
    FIND_TARGET(false, 2f, "findTargetIcon"),
    HEAL_TARGET(false, 1f, "healTargetIcon"),
    /**
     * The HEAL_TARGET kinds share an icon, but target.
     */
    HEAL_TARGET_2(false, 1f, "healTargetIcon"),
    HEAL_TARGET_3(false, 1f, "healTargetIcon"),
    STRONG_HEAL_TARGET(false, 2f, "strongHealTargetIcon"),
    MANA_BLOCK(true, 10f, "manaBlockIcon");

    /**
     * Only MANA_BLOCK is directional.
     */
    public final boolean isDirectional;
    /**
     * Cooldown length in seconds; the button stays disabled that long after a cast.
     */
    public final float maxTime;
    public final String iconKey;

    ActionKind(boolean isDirectional, float maxTime, String iconKey) {
        this.isDirectional = isDirectional;
        this.maxTime = maxTime;
        this.iconKey = iconKey;
    }
}
