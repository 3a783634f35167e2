/*
 * Square touchpad whose knob is sized to 30 times the touchpad scale on each layout, before the
 * superclass lays out.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.custom.SquareTouchpad;

class MovementTouchpad extends SquareTouchpad {

	MovementTouchpad(Skin skin) {
		super(0f, skin);
	}

	@Override
	public void layout() {
		getStyle().knob.setMinWidth(30f*GameSettings.touchpadScale());
		getStyle().knob.setMinHeight(30f*GameSettings.touchpadScale());

		super.layout();
	}
}
