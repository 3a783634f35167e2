package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * The keyboard as the input handlers read it: whether any key is held now, and which keys went
 * down or up during the last frame, as {@link #update()} finds them once a frame.
 */
public class KeyboardState {
    /** The SYM key, not Ctrl, turns the player (keyboards that have one). */
    public static boolean useSymKey;
    /** Ctrl and Shift latched on, as by an on-screen modifier key. */
    public static boolean ctrlLocked;
    public static boolean shiftLocked;

    /**
     * One entry per keycode from 0 to MAX_KEYCODE, so any valid keycode indexes all three arrays.
     */
    private static final boolean[] held = new boolean[Input.Keys.MAX_KEYCODE + 1];
    private static final boolean[] pressed = new boolean[held.length];
    private static final boolean[] released = new boolean[held.length];
    private static boolean anyReleased;

    /** Compares the keys held now with those held at the last call; called once a frame. */
    public static void update() {
        // Reset first so a release seen last frame does not carry into this one.
        anyReleased = false;
        for (int key = 0; key < held.length; key++) {
            boolean down = Gdx.input.isKeyPressed(key);
            // True only on the frame the key goes down; a key held across frames gives false after
            // that.
            pressed[key] = down && !held[key];
            released[key] = !down && held[key];
            anyReleased |= released[key];
            // Stored last, so the two lines above compare against the previous frame's state.
            held[key] = down;
        }
    }

    public static boolean isCtrlLocked() {
        return ctrlLocked;
    }

    public static boolean isShiftLocked() {
        return shiftLocked;
    }

    public static boolean justPressed(int key) {
        // Codes outside the table, negative ones such as ANY_KEY included, give false rather than
        // throwing.
        return key >= 0 && key < held.length && pressed[key];
    }

    public static boolean justReleased(int key) {
        return key >= 0 && key < held.length && released[key];
    }

    public static boolean anyJustReleased() {
        return anyReleased;
    }

    /** Whether any key is held now. */
    public static boolean anyHeld() {
        // Asks Gdx directly rather than the snapshot, so it can differ from what update() saw this
        // frame.
        return Gdx.input.isKeyPressed(Input.Keys.ANY_KEY);
    }
}
