package app.hud;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * A quick menu (active unless a long press made the hold a hunt): press the button, slide to
 * another HUD button and let go there, and that button is tapped.
 */
public class MenuHoldListener extends InputListener {
    public boolean active = true;
    private final Stage stage;

    public MenuHoldListener(Stage stage) {
        this.stage = stage;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true is what makes scene2d deliver touchUp to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Inactive after a long press turned the hold into a hunt, so releasing taps nothing.
        if (!active) {
            return;
        }
        // Stage coordinates are used because the finger may be released outside the listener's
        // actor; true limits the hit to touchable actors.
        Actor hit = stage.hit(event.getStageX(), event.getStageY(), true);
        // Walks up to the enclosing Button so that a release on its label or image still counts.
        while (hit != null && !(hit instanceof Button)) {
            hit = hit.getParent();
        }
        // Releasing on the pressed button itself taps nothing here.
        if (hit != null && hit != event.getListenerActor()) {
            ButtonTrigger.tap(hit);
        }
    }
}
