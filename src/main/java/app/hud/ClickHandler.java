package app.hud;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** libGDX's ClickListener under the name the map window's listeners use. */
public class ClickHandler extends ClickListener {
}
