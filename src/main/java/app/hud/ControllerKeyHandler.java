/*
 * Keyboard and mouse counterpart of the gamepad handler, driven by Settings.getKeyBindings(),
 * which reuses the ControllerButtonCombo type. keyDown first handles navigation keys (arrows,
 * optional numpad, and keys bound to the direction actions), then dispatches the first binding on
 * the key. keyUp queues direction codes on player.inputQueue and clears player.vocationLatched
 * once no key is held. touchUp lets mouse buttons trigger bindings through the same offset used
 * when binding them. The vocation latch is the same player field the gamepad handler uses.
 */
package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.riot.client.utils.ControllerButtonCombo;

public class ControllerKeyHandler extends InputAdapter {

	private final GameHud hud;

	private long lastEventTime = 0;

	public ControllerKeyHandler(GameHud hud) {
		this.hud = hud;
	}

	/**
	 * Numpad keys only count while the numpad setting is on.
	 */
	private static boolean isNavigationKey(int keyCode) {
		if (Settings.isNumpadEnabled()) {
			if (keyCode == Input.Keys.NUMPAD_2) return true;
			if (keyCode == Input.Keys.NUMPAD_4) return true;
			if (keyCode == Input.Keys.NUMPAD_6) return true;
			if (keyCode == Input.Keys.NUMPAD_8) return true;
		}
		if (keyCode == Input.Keys.UP) return true;
		if (keyCode == Input.Keys.DOWN) return true;
		if (keyCode == Input.Keys.RIGHT) return true;
		if (keyCode == Input.Keys.LEFT) return true;
		if (isBoundToButton(keyCode, ControllerButton.BUTTON_DOWN.code)) return true;
		if (isBoundToButton(keyCode, ControllerButton.BUTTON_LEFT.code)) return true;
		if (isBoundToButton(keyCode, ControllerButton.BUTTON_RIGHT.code)) return true;
		if (isBoundToButton(keyCode, ControllerButton.BUTTON_UP.code)) return true;
		return false;
	}
	
	/**
	 * Compares only the combo's primary button; the modifier slot plays no part for keys. An
	 * unbound action gives false.
	 */
	private static boolean isBoundToButton(int keyCode, int buttonCode) {
		ControllerButtonCombo binding = Settings.getKeyBindings().find(buttonCode);
		if (binding != null) {
			return keyCode == binding.button;
		}
		return false;
	}

	/**
	 * Bindings are checked before the numpad, so NUMPAD_4 bound to BUTTON_UP gives UP. Arrow keys
	 * fall through unchanged because they already are direction codes.
	 */
	private static int toDirectionCode(int keyCode) {
		if (isBoundToButton(keyCode, ControllerButton.BUTTON_DOWN.code)) return Input.Keys.DOWN;
		if (isBoundToButton(keyCode, ControllerButton.BUTTON_LEFT.code)) return Input.Keys.LEFT;
		if (isBoundToButton(keyCode, ControllerButton.BUTTON_RIGHT.code)) return Input.Keys.RIGHT;
		if (isBoundToButton(keyCode, ControllerButton.BUTTON_UP.code)) return Input.Keys.UP;

		if (Settings.isNumpadEnabled()) {
			if (keyCode == Input.Keys.NUMPAD_2) return Input.Keys.DOWN;
			if (keyCode == Input.Keys.NUMPAD_4) return Input.Keys.LEFT;
			if (keyCode == Input.Keys.NUMPAD_6) return Input.Keys.RIGHT;
			if (keyCode == Input.Keys.NUMPAD_8) return Input.Keys.UP;
		}
		
		return keyCode; // not a direction
	}

	private static int actionToDirectionCode(int buttonCode) {
		if (buttonCode == ControllerButton.BUTTON_UP.code) return Input.Keys.UP;
		if (buttonCode == ControllerButton.BUTTON_DOWN.code) return Input.Keys.DOWN;
		if (buttonCode == ControllerButton.BUTTON_LEFT.code) return Input.Keys.LEFT;
		if (buttonCode == ControllerButton.BUTTON_RIGHT.code) return Input.Keys.RIGHT;
		return buttonCode; // not a direction
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		Player player;
		// Returns false here, whereas keyUp returns true when there is no player.
		if ((player = GameWorld.getLocalPlayer()) == null) return false;

		if (isNavigationKey(keyCode)) {
			if (isVocationKeyHeld()) {
				// The latch allows one vocation move per hold of the vocation key.
				if (!player.vocationLatched) {
					int directionCode = toDirectionCode(keyCode);
					Direction direction = null;
					if (directionCode == Input.Keys.UP) direction = Direction.UP;
					if (directionCode == Input.Keys.DOWN) direction = Direction.DOWN;
					if (directionCode == Input.Keys.LEFT) direction = Direction.LEFT;
					if (directionCode == Input.Keys.RIGHT) direction = Direction.RIGHT;
					GameClient.walker.move(direction);
					player.vocationLatched = true;
				}
			} else {
				MoveController.handleDirectionKey(player, toDirectionCode(keyCode));
			}
		}

		// The first binding whose key matches wins and stops the loop.
		for (Bindings.ButtonBinding<ControllerButtonCombo> binding : Settings.getKeyBindings()) {
			ControllerButtonCombo combo = binding.combo;
			if (keyCode == combo.button) {
				// F1 to F12 always dispatch. Other bound keys dispatch only while alt keys are not
				// disabled; otherwise the key falls through to return false.
				if ((keyCode >= Input.Keys.F1 && keyCode <= Input.Keys.F12) || !Settings.isAltKeysDisabled()) {
					dispatchBoundButton(binding.action);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A button of -1 means unbound; only the primary key is checked.
	 */
	public static boolean isVocationKeyHeld() {
		ControllerButtonCombo combo = Settings.getKeyBindings().find(ControllerButton.RIGHT_HUD_BUTTON_VOCATION.code);
		if (combo != null) {
			if (combo.button != -1) {
				return Gdx.input.isKeyPressed(combo.button);
			}
		}
		return false;
	}

	private void dispatchBoundButton(int action) {
		Player player = GameWorld.getLocalPlayer();
		if (ControllerButton.isDirection(action)) {
			if (player != null) {
				MoveController.handleDirectionKey(player, actionToDirectionCode(action));
			}
		} else {
			hud.handleHotkey(action);
		}
	}

	@Override
	public boolean keyUp(int keyCode) {
		Player player;
		if ((player = GameWorld.getLocalPlayer()) == null) return true;
		
		// lastKeyTime is only updated when KeyboardState has seen this key change state.
		if (KeyboardState.justPressed(keyCode) || KeyboardState.justReleased(keyCode)) {
			player.lastKeyTime = System.currentTimeMillis();
		}

		if (player != null && isNavigationKey(keyCode)) {
			player.inputQueue.add(toDirectionCode(keyCode));
		}

		// The latch clears only when no key is held or just released and the vocation key itself
		// is not down.
		if (player.vocationLatched && (!KeyboardState.anyHeld() && !KeyboardState.anyJustReleased())) {
			ControllerButtonCombo binding = Settings.getKeyBindings().find(ControllerButton.RIGHT_HUD_BUTTON_VOCATION.code);
			if (binding != null && !Gdx.input.isKeyPressed(binding.button)) {
				player.vocationLatched = false;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Profiler.tick();

		for (Bindings.ButtonBinding<ControllerButtonCombo> binding : Settings.getKeyBindings()) {
			// mouse buttons are bound with an offset of 2000
			if (button + 2000 == binding.combo.button) {
				dispatchBoundButton(binding.action);
				return true;
			}
		}

		// Mouse buttons with no binding get InputAdapter's default.
		return super.touchUp(screenX, screenY, pointer, button);
	}}
