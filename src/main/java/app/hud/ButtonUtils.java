package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.custom.ItemSpellImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Timer;

/** Disables HUD buttons for a while and keeps their tint in step with their state. */
public class ButtonUtils {

    /** Disables the button, and enables it again after the given seconds. */
    public static void disableFor(Button button, float seconds) {
        // The button is disabled before it is tinted, so refreshButton picks the disabled tint.
        button.setDisabled(true);
        refreshButton(button);
        // A new task each call, so two calls schedule two re-enables and the earlier timer wins.
        Timer.schedule(new ReenableButtonTask(button), seconds);
    }

    /**
     * Tints the button for its state (disabled: light gray; an action button enabled again gets its
     * enabled tint back), then tells its change listeners, which may tint it further.
     */
    public static void refreshButton(Button button) {
        // setColor copies the alpha of LIGHT_GRAY or the enabled colour too, so the current alpha
        // is saved first.
        float alpha = button.getColor().a;
        if (button.isDisabled()) {
            button.setColor(Color.LIGHT_GRAY);
        } else if (button instanceof ItemSpellImageTextButton) {
            button.setColor(((ItemSpellImageTextButton) button).getEnabledColor());
        }
        // Restores the saved alpha, so a faded button stays faded whatever tint it got.
        button.getColor().a = alpha;
        // Listeners run after the tint, so their own colour changes win.
        button.fire(new ChangeListener.ChangeEvent());
    }
}
