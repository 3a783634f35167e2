package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class MapWindowCloseListener extends ClickHandler {
    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameSettings.setMapOpen(false);
    }
}
