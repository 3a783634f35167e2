/*
 * Plays the UI click sound with the sound volume setting divided by 100, then passes the click on
 * to ClickListener.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ClickSoundListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		float volume = Settings.getSoundVolume() / 100f;
		Settings.playSound("sounds/uiclick.wav", volume);
		super.clicked(event, x, y);
	}
}
