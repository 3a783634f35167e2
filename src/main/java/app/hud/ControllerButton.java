package app.hud;

/** The HUD actions a key, mouse button or pad button can be bound to; code keys the bindings. */
public enum ControllerButton {
    /**
     * Codes key the stored bindings, so keep each code once assigned; they run 1 to 23 with no
     * gaps.
     */
    BUTTON_UP(1),
    BUTTON_DOWN(2),
    BUTTON_LEFT(3),
    BUTTON_RIGHT(4),
    BUTTON_NEXT_TARGET(5),
    BUTTON_LAST_TARGET(6),
    BUTTON_HIGHLIGHTED_TARGET(7),
    BUTTON_NEXT_HIGHLIGHTED_TARGET(8),
    LEFT_HUD_BUTTON_1(9),
    LEFT_HUD_BUTTON_2(10),
    LEFT_HUD_BUTTON_3(11),
    LEFT_HUD_BUTTON_4(12),
    LEFT_HUD_BUTTON_5(13),
    RIGHT_HUD_BUTTON_1(14),
    RIGHT_HUD_BUTTON_2(15),
    RIGHT_HUD_BUTTON_3(16),
    RIGHT_HUD_BUTTON_GET(17),
    RIGHT_HUD_BUTTON_VOCATION(18),
    TOP_HUD_ATTACK_MODE(19),
    TOP_HUD_CHASE_MODE(20),
    TOP_HUD_MINI_MAP(21),
    TOP_HUD_FULL_MAP(22),
    TOP_HUD_BATTLE_LIST(23);

    public final int code;

    ControllerButton(int code) {
        this.code = code;
    }

    /** The action with this code, or null. */
    public static ControllerButton of(int code) {
        // Linear scan; null for 0 or any code outside 1 to 23.
        for (ControllerButton button : values()) {
            if (button.code == code) {
                return button;
            }
        }
        return null;
    }

    /**
     * True only for the four movement codes, 1 to 4.
     */
    public static boolean isDirection(int code) {
        return code == BUTTON_UP.code || code == BUTTON_DOWN.code || code == BUTTON_LEFT.code || code == BUTTON_RIGHT.code;
    }
}
