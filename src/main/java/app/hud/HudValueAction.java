package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Applies one HUD setting to its actor at once: on a stage's root the value is the HUD scale (the
 * stage shows value times larger), on any other actor it is the actor's opacity.
 */
public class HudValueAction extends Action {
    private float value = 1f;

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public boolean act(float delta) {
        Viewport viewport = actor.getStage() != null ? actor.getStage().getViewport() : null;
        // Only a root actor (no parent) on a ScreenViewport is scaled. A value of 0 or less falls
        // through to opacity. Example: value 2 gives 0.5 units per pixel, twice the size.
        if (actor.getParent() == null && viewport instanceof ScreenViewport && value > 0f) {
            ((ScreenViewport) viewport).setUnitsPerPixel(1f / value);
            // The new units per pixel only take effect when the viewport is updated.
            viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        } else {
            actor.getColor().a = value;
        }
        // Returning true ends the action after one run.
        return true;
    }
}
