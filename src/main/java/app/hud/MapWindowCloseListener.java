/*
 * Closes the full map by clearing its setting when clicked; MapWindow.update then hides the window
 * on its next frame.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MapWindowCloseListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameSettings.setFullMapOn(false);
    }
}
