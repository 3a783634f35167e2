/*
 * Records a button for a pending mouse binding: while Settings.getPendingMouse() is non-null,
 * keyDown consumes every key, and extra mouse buttons are stored with their offset; otherwise
 * events pass through.
 */
package app.hud;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

public class ControllerMouseHandler extends InputAdapter
{
	@Override
	public boolean keyDown (int keycode) {
		boolean handled = false;

		if (Settings.getPendingMouse() != null) {
			handled = true;

			int modifier = Settings.getPendingMouseButton();
			// Only the first key sticks: later keys are stored only if they repeat it.
			if (modifier < 0 || modifier == keycode) {
				Settings.setPendingMouseButton(keycode);
			}
		}
		return handled;
	}
	
	@Override
	 public boolean touchUp (int screenX, int screenY, int pointer, int button) {
		if (Settings.getPendingMouse() != null) {
			if (Settings.getPendingMouseButton() < 0 && button > Input.Buttons.RIGHT) { // skip the left and right mouse buttons
				Settings.setPendingMouseButton(button + 2000); // offset mouse buttons past the key codes
			}
			return false;
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}
}
