/*
 * On touch down of the not-blessed icon, while the HUD's notBlessed flag holds, shows the
 * NOT_BLESSED text in its style and sets it as the message; normal click handling follows.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class NotBlessedListener extends ClickListener {

	private GameHud hud;

	NotBlessedListener(GameHud hud) {
		this.hud=hud;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		if(hud.notBlessed) {
			GameSettings.showMessage(GameMessage.NOT_BLESSED.text, MessageStyles.NOT_BLESSED);

			GameSettings.setMessage(GameMessage.NOT_BLESSED.text);
		}

		return super.touchDown(event, x, y, pointer, button);
	}
}
