/*
 * Records gamepad input for a binding being edited. While Settings.getPendingBinding() is
 * non-null, every button, trigger and axis event is consumed and written to the pending button,
 * modifier or axis in Settings; otherwise nothing is handled. Releases store nothing and are only
 * consumed.
 */
package app.hud;

public class ControllerTargetHandler implements GamepadListener {

	@Override
	public void onConnected(Gamepad pad) {
	}
	
	@Override
	public void onDisconnected(Gamepad pad) {
	}

	@Override
	public boolean onButtonDown(Gamepad pad, int buttonCode) {
		boolean handled = false;

		if (Settings.getPendingBinding() != null) {
			handled = true;

			// The pressed button always becomes the pending button. A stored modifier is kept only
			// while it is still held: with LB stored, pressing A while holding LB keeps LB, but
			// after LB is let go the modifier resets to -1.
			int modifier = Settings.getPendingModifier();
			if (modifier < 0 || modifier == buttonCode) {
				Settings.setPendingButton(buttonCode);
			} else {
				Settings.setPendingButton(buttonCode);
				if (ControllerInputHandler.isButtonPressed(pad, modifier)) {
					Settings.setPendingModifier(modifier);
					return handled;
				}
			}
			Settings.setPendingModifier(-1);
		}
		return handled;
	}

	@Override
	public boolean onButtonUp(Gamepad pad, int buttonCode) {
		boolean handled = false;

		if (Settings.getPendingBinding() != null) {
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onAxisMoved(Gamepad pad, int axisCode, float value) {
		boolean handled = false;

		if (Settings.getPendingBinding() != null) {
			handled = true;

			// trigger axes without a mapping: translate full press and release into L2/R2 buttons
			if ((axisCode == 4 || axisCode == 5) && pad.getMapping().leftTriggerAxis == -1 && pad.getMapping().rightTriggerAxis == -1) {
				if (value >= 1) {
					if (axisCode == 5) {
						return onButtonDown(pad, ControllerKey.BUTTON_R2.code);
					} else if (axisCode == 4) {
						return onButtonDown(pad, ControllerKey.BUTTON_L2.code);
					}
				} else if (value == 0) {
					if (axisCode == 5) {
						return onButtonUp(pad, ControllerKey.BUTTON_R2.code);
					} else if (axisCode == 4) {
						return onButtonUp(pad, ControllerKey.BUTTON_L2.code);
					}
				}
				return handled;
			}
			// Any axis other than these trigger axes is stored as the pending axis.
			Settings.setPendingAxis(axisCode);
		}
		return handled;
	}
}
