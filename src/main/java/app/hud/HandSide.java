package app.hud;

/** The hand the movement touchpad is placed for; value is the handedness setting (0 = no touchpad). */
public enum HandSide {
    /**
     * Values start at 1 because the setting 0 means no touchpad at all.
     */
    LEFT(1), RIGHT(2);

    public final int value;

    HandSide(int value) {
        this.value = value;
    }
}
