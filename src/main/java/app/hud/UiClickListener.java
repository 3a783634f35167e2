package app.hud;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** libGDX's ClickListener under the name the HUD's click listeners use. */
public class UiClickListener extends ClickListener {
}
