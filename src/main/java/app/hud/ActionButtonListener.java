package app.hud;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * The button behaviour of a bound HUD action button (binding clears the button's own listeners):
 * the pressed look, and the checked state that a click toggles, through the button's own click
 * listener. An empty slot (no action) does not react.
 */
public class ActionButtonListener implements EventListener {
    private final ActionType actionType;

    public ActionButtonListener(Stage source, ActionType actionType, boolean highlight) {
        this.actionType = actionType;
    }

    @Override
    public boolean handle(Event event) {
        // Empty slots and non-button actors return false, so the event goes on to other listeners.
        if (actionType == null || !(event.getListenerActor() instanceof Button)) {
            return false;
        }
        // The button's own click listener keeps the pressed look and toggles checked on a click.
        return ((Button) event.getListenerActor()).getClickListener().handle(event);
    }
}
