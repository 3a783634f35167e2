/*
 * Turns gamepad button and axis events into moves and HUD hotkeys for the local player. Each
 * callback returns true early when there is no local player, the player is inactive, or the
 * profile has controller input off. Button presses go through the controller bindings first, then
 * fall back to the raw d-pad. While the vocation combo is held, a direction makes one walker move
 * and sets player.vocationLatched, which blocks more moves until releaseVocationLatch clears it on
 * a later button-up or axis event. Releases queue direction codes on player.inputQueue, and stick
 * axes set player.dragX and dragY.
 */
package app.hud;

import com.badlogic.gdx.Input;
import com.riot.client.utils.ControllerButtonCombo;

public class ControllerInputHandler implements GamepadListener {

	/**
	 * Receives every bound action that is not a direction, through handleHotkey.
	 */
	private final GameHud hud;

	public ControllerInputHandler(GameHud hud) {
		this.hud = hud;
	}

	@Override
	public void onConnected(Gamepad pad) {
	}

	@Override
	public void onDisconnected(Gamepad pad) {
	}

	@Override
	public boolean onButtonDown(Gamepad gamepad, int controllerButton) {
		Player player;
		if ((player = GameWorld.getLocalPlayer()) == null) return true;
		if(!player.active) return true;

		if (!ProfileManager.getInstance().controllerEnabled) return true;
		// First pass records whether any binding's modifier is held, so unmodified bindings on the
		// same button stay quiet while a modifier is down.
		boolean modifierPressedDown = false;
		for (Bindings.ButtonBinding<ControllerButtonCombo> binding : Settings.getControllerBindings()) {
			ControllerButtonCombo combo = binding.combo;
			if (combo.hasModifier() && isButtonPressed(gamepad, combo.buttonModifier)) {
				modifierPressedDown = true;
			}
		}
		// Example: A is bound alone to one action and LB+A to another; with LB held, pressing A
		// skips the first and fires the second.
		for (Bindings.ButtonBinding<ControllerButtonCombo> binding : Settings.getControllerBindings()) {
			ControllerButtonCombo combo = binding.combo;
			// consume events of buttons that are bound as modifiers
			if (controllerButton == combo.buttonModifier) {
				return true;
			}
			// With a modifier held, only modified bindings qualify; with none held, both kinds
			// qualify but a modified one still needs its modifier pressed.
			if (controllerButton == combo.button && (combo.hasModifier() || !modifierPressedDown)) {
				if (!combo.hasModifier() || isButtonPressed(gamepad, combo.buttonModifier)) {
					int action = binding.action;
					if (ControllerButton.isDirection(action)) {
						if (player != null) {
							MoveController.handleDirectionKey(player, toDirectionCode(action));
						}
					} else {
						hud.handleHotkey(action);
					}
					return true;
				}
			}
		}
		// Raw d-pad fallback for presses that matched no binding; it still returns false below.
		if (isDirectionKey(gamepad, controllerButton)){
			if (isVocationComboPressed(gamepad)) {
				// The latch allows one vocation move per hold of the combo.
				if (!player.vocationLatched) {
					int directionCode = toDirectionCode(gamepad, controllerButton);
					// isDirectionKey matched one of the four d-pad fields, so one of these
					// assignments applies.
					Direction direction = null;
					if (directionCode == Input.Keys.UP) direction = Direction.UP;
					if (directionCode == Input.Keys.DOWN) direction = Direction.DOWN;
					if (directionCode == Input.Keys.LEFT) direction = Direction.LEFT;
					if (directionCode == Input.Keys.RIGHT) direction = Direction.RIGHT;
					GameClient.walker.move(direction);
					player.vocationLatched = true;
				}
			} else {
				MoveController.handleDirectionKey(player, toDirectionCode(gamepad, controllerButton));
			}
		}
		return false;
	}

	@Override
	public boolean onButtonUp(Gamepad gamepad, int controllerButton) {
		Player player;
		if ((player = GameWorld.getLocalPlayer()) == null) return true;
		if(!player.active) return true;

		if (!ProfileManager.getInstance().controllerEnabled) return true;
		// Only unmodified direction bindings queue a code on release; modified bindings and
		// hotkeys queue nothing.
		for (Bindings.ButtonBinding<ControllerButtonCombo> binding : Settings.getControllerBindings()) {
			ControllerButtonCombo combo = binding.combo;
			if (controllerButton == combo.button && !combo.hasModifier() && ControllerButton.isDirection(binding.action)) {
				player.inputQueue.add(toDirectionCode(binding.action));
				return true;
			}
		}
		if (player != null && isDirectionKey(gamepad, controllerButton)) {
			player.inputQueue.add(toDirectionCode(gamepad, controllerButton));
		}

		// Not reached when a direction binding matched above, because that branch returns first.
		releaseVocationLatch(gamepad, player);

		return false;
	}

	@Override
	public boolean onAxisMoved(Gamepad pad, int axisCode, float value) {
		Player player;
		if ((player = GameWorld.getLocalPlayer()) == null) return true;
		if(!player.active) return true;

		if (!ProfileManager.getInstance().controllerEnabled) return true;
		if (player != null) {
			boolean axisXhandled = false;
			if (ProfileManager.getInstance().axisBindings.matchesX(pad, axisCode)) {
				// 0.15 is the dead zone; inside it the drag and dragSpeed are zeroed.
				if (Math.abs(value) > 0.15f) {
					if (isVocationComboPressed(pad)) {
						if (!player.vocationLatched) {
							// Vocation moves need the larger 0.3 deflection: with the combo held,
							// 0.2 does nothing, while 0.5 moves right once and latches.
							if (Math.abs(value) > 0.3f) {
								GameClient.walker.move(value > 0 ? Direction.RIGHT : Direction.LEFT);
								player.vocationLatched = true;
								return true;
							}
						}
					} else {
						// Example: value 0.5 gives dragX 32.
						player.dragX = 64 * value; // enable stick drag
					}
				} else {
					player.dragX = 0;
					player.dragSpeed = 0; // don't coast
				}
				axisXhandled = true;
			}
	
			boolean axisYhandled = false;
			if (ProfileManager.getInstance().axisBindings.matchesY(pad, axisCode)) {
				if (Math.abs(value) > 0.15f) {
					if (isVocationComboPressed(pad)) {
						if (!player.vocationLatched) {
							if (Math.abs(value) > 0.3f) {
								GameClient.walker.move(value > 0 ? Direction.DOWN : Direction.UP);
								player.vocationLatched = true;
								return true;
							}
						}
					} else {
						// The sign is flipped so a positive axis value, which maps to DOWN in the
						// vocation branch, gives a negative dragY.
						player.dragY = -64 * value; // enable stick drag
					}
				} else {
					player.dragY = 0;
					player.dragSpeed = 0; // don't coast
				}
				axisYhandled = true;
			}

			// Runs on every axis event unless a vocation move returned above.
			releaseVocationLatch(pad, player);
			
			// On pads whose mapping has no trigger axes, axes 4 and 5 act as L2 and R2: a value of
			// 1 or more counts as a press and exactly 0 as a release.
			if (!axisXhandled && !axisYhandled && (axisCode == 4 || axisCode == 5)) {
				if (pad.getMapping().leftTriggerAxis == -1 && pad.getMapping().rightTriggerAxis == -1) {
					if (value >= 1) {
						if (axisCode == 5) {
							return onButtonDown(pad, ControllerKey.BUTTON_R2.code);
						} else if (axisCode == 4) {
							return onButtonDown(pad, ControllerKey.BUTTON_L2.code);
						}
						return true;
					} else if (value == 0){
						if (axisCode == 5) {
							return onButtonUp(pad, ControllerKey.BUTTON_R2.code);
						} else if (axisCode == 4) {
							return onButtonUp(pad, ControllerKey.BUTTON_L2.code);
						}
					} 
					// An in-between trigger value is consumed when L2 or R2 is used in any
					// binding.
					if (axisCode == 5 && isButtonBound(ControllerKey.BUTTON_R2.code)) {
						return true;
					} else if (axisCode == 4 && isButtonBound(ControllerKey.BUTTON_L2.code)) {
						return true;
					} else if (hud != null && value == 0) {
						hud.handleHotkey(ControllerButton.BUTTON_NEXT_TARGET.code);
					}
				}
			}
		}
		return false;
	}

	/**
	 * A button counts as held if the pad reports it pressed or, for L2/R2 on pads without trigger
	 * axes, its axis reads exactly 1.
	 */
	public static boolean isButtonPressed(Gamepad gamepad, int controllerButton) {
		return gamepad.isPressed(controllerButton) || isTriggerFullyPressed(gamepad, controllerButton);
	}

	private static boolean isTriggerFullyPressed(Gamepad gamepad, int controllerButton) {
		if (gamepad.getMapping().leftTriggerAxis == -1 && gamepad.getMapping().rightTriggerAxis == -1) {
			if (controllerButton == ControllerKey.BUTTON_R2.code) {
				if (gamepad.getAxis(5) == 1) {
					return true;
				}
			} else if (controllerButton == ControllerKey.BUTTON_L2.code) {
				if (gamepad.getAxis(4) == 1) {
					return true;
				}
			}
		}
		return false;
	}
	
	private static boolean isDirectionKey(Gamepad gamepad, int controllerButton) {
		return (controllerButton == gamepad.getMapping().dpadDown ||
			controllerButton == gamepad.getMapping().dpadUp ||
			controllerButton == gamepad.getMapping().dpadLeft ||
			controllerButton == gamepad.getMapping().dpadRight);
	}

	private static int toDirectionCode(Gamepad gamepad, int controllerButton) {
		if (controllerButton == gamepad.getMapping().dpadDown) return Input.Keys.DOWN;
		if (controllerButton == gamepad.getMapping().dpadLeft) return Input.Keys.LEFT;
		if (controllerButton == gamepad.getMapping().dpadRight) return Input.Keys.RIGHT;
		if (controllerButton == gamepad.getMapping().dpadUp) return Input.Keys.UP;
		// Callers only pass buttons already accepted by isDirectionKey.
		return controllerButton; // not a direction
	}
	
	/**
	 * Maps ControllerButton action codes, not pad buttons, to Input.Keys directions.
	 */
	private static int toDirectionCode(int controllerButton) {
		if (controllerButton == ControllerButton.BUTTON_UP.code) return Input.Keys.UP;
		if (controllerButton == ControllerButton.BUTTON_DOWN.code) return Input.Keys.DOWN;
		if (controllerButton == ControllerButton.BUTTON_LEFT.code) return Input.Keys.LEFT;
		if (controllerButton == ControllerButton.BUTTON_RIGHT.code) return Input.Keys.RIGHT;
		return controllerButton; // not a direction
	}

	public static boolean isVocationComboPressed(Gamepad pad) {
		// A null combo means the vocation action is unbound, so it never counts as held.
		ControllerButtonCombo combo = Settings.getControllerBindings().find(ControllerButton.RIGHT_HUD_BUTTON_VOCATION.code);
		if (combo != null) {
			return isButtonPressed(pad, combo.button) && (!combo.hasModifier() || isButtonPressed(pad, combo.buttonModifier));
		} 
		return false;
	}

	private static void releaseVocationLatch(Gamepad gamepad, Player player) {
		// release the vocation latch once its combo is no longer held
		if (player.vocationLatched) {
			ControllerButtonCombo combo = Settings.getControllerBindings().find(ControllerButton.RIGHT_HUD_BUTTON_VOCATION.code);
			if (combo != null) {
				if (!isButtonPressed(gamepad, combo.button) && (combo.hasModifier() || !isButtonPressed(gamepad, combo.buttonModifier))) {
					player.vocationLatched = false;
					return;
				}
			}
		}
	}

	/**
	 * Checks both the button slot and the modifier slot of each binding.
	 */
	private static boolean isButtonBound(int buttonCode) {
		for (Bindings.ButtonBinding<ControllerButtonCombo> binding : Settings.getControllerBindings()) {
			ControllerButtonCombo combo = binding.combo;
			if (combo.button == buttonCode || combo.buttonModifier == buttonCode)
				return true;
		}
		return false;
	}
}
