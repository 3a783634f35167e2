/*
 * Input processor that handles nothing, as every callback returns false. Its only effect is in
 * keyUp, which clears the player's vocationLatched once KeyboardState reports no key held or just
 * released.
 */
package app.hud;

import com.badlogic.gdx.InputProcessor;

public class NullInputListener implements InputProcessor {

	private Player player;

	public NullInputListener(Player player){
		this.player = player;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Only key changes that KeyboardState registered can clear the latch.
		if (KeyboardState.justPressed(keycode) || KeyboardState.justReleased(keycode)) {
			if (!KeyboardState.anyHeld() && !KeyboardState.anyJustReleased())
				player.vocationLatched = false;
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
