/*
 * Key listener on the filter field: every key press resets the Profiler before the default
 * handling runs, and key releases are reported as not handled.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class FilterKeyListener extends InputListener {
    private MarketWindow market;

    FilterKeyListener(MarketWindow market) {
        this.market = market;
    }

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        Profiler.reset();
        return super.keyDown(event, keycode);
    }

    @Override
    public boolean keyUp(InputEvent event, int keycode) {
        return false;
    }
}
