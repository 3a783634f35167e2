package app.hud;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;

public class TouchDragHandler extends InputAdapter {

	private Player state;

	public TouchDragHandler(Player state) {
		this.state = state;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Profiler.tick();
		// ignore extra buttons and pointers
		if (button > 1) return false;
		if (pointer > 1) return false;
		// With touch movement on and no swipe mode, the touch moves the player at once and the
		// drag setup is skipped.
		if (!state.swipeMode && Settings.isTouchMoveEnabled()){
			state.touchConsumed = false;
			MoveController.handleTouch(state, screenX, screenY, button);
			return false;
		} else {
			Vector3 touchPos = state.touchPos;
			if (touchPos == null) {
				touchPos = new Vector3();
				state.touchPos = touchPos;
			}
			touchPos.set(screenX, screenY, 0);
			state.camera.unproject(state.touchPos);
	
			// start drag at first touch event
			if(state.touchStart == null) {
				state.dragStarted = false;
				state.touchPointer = pointer;
				state.touchButton = button;
				state.touchStart = new Vector3(screenX, screenY, 0);
			}
	
			state.touchConsumed = false;
			if (state.dragStarted && state.touchPointer != pointer && !state.swipeMode) { // allow additional pointers after drag start to move
				MoveController.handleTouch(state, screenX, screenY, button);
			}
			return state.touchConsumed;
		}
	}

	@Override
	 public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Profiler.tick();
		// Releases of other buttons are ignored so a second button cannot end the drag.
		if(button == state.touchButton) {
			return handleDragRelease(screenX, screenY, button);
		}
		return false;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return handleDragRelease(screenX, screenY, button);
	}

	/**
	 * Resets the anchor and drag state; a touch that never became a drag is handled as a tap.
	 */
	private boolean handleDragRelease(int screenX, int screenY, int button) {
		state.dragAnchorX = -1;
		state.dragAnchorY = -1;
		state.dragSpeed = 0; // don't coast
		state.resetDrag();
		// we use touchStart null value to avoid processing drag twice
		boolean handled = state.touchStart != null;
		state.touchStart = null;
		if (!state.dragStarted && handled) {
			return MoveController.handleTouch(state, screenX, screenY, button);
		} else {
			state.dragStarted = false;
			return false;
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// In swipe mode, a second pointer moving more than 32 units along its main axis gives one
		// latched step.
		if (state.touchStart != null && pointer > 0 && state.swipeMode) {
			Vector3 touchStart = state.swipeFrom;
			if (touchStart == null) {
				touchStart = new Vector3();
				state.swipeFrom = touchStart;
			}
			Vector3 touchEnd = state.swipeTo;
			if (touchEnd == null) {
				touchEnd = new Vector3();
				state.swipeTo = touchEnd;
			}
			touchStart.set(state.touchStart);
			Direction dir = state.currentDirection();
			touchEnd.set(screenX, screenY, 0);
			state.camera.unproject(touchEnd);
			state.camera.unproject(touchStart);
			float dx = touchEnd.x - touchStart.x;
			float dy = touchEnd.y - touchStart.y;
			if (Math.abs(dx) > 32 && Math.abs(dx) > Math.abs(dy)) {
				dir = dx > 0 ? Direction.RIGHT : Direction.LEFT;
			} else if (Math.abs(dy) > 32 && Math.abs(dy) > Math.abs(dx)) {
				dir = dy > 0 ? Direction.UP : Direction.DOWN;
			}
			if (dir != state.currentDirection() && !state.vocationLatched) {
				GameClient.walker.move(dir);
				state.vocationLatched = true;
				// Clearing touchStart stops this gesture from stepping again.
				state.touchStart = null;
			}
		} else if (state.touchStart != null && pointer == state.touchPointer) {
			if (Settings.isTouchMoveEnabled()) // no drag tracking while touch movement is enabled
				return false;
			// The first drag event sets the anchor, and later offsets are measured from it.
			if (state.dragAnchorX == -1 || state.dragAnchorY == -1){
				state.dragAnchorX = screenX;
				state.dragAnchorY = screenY;
			}
			state.dragX = screenX - state.dragAnchorX;
			// screen Y grows downwards, so invert it
			state.dragY = state.dragAnchorY - screenY;

			// if we haven't started dragging, start off with a large threshold to avoid
			// triggering accidental drags, after the drag started we can be more sensitive
			int THRESHOLD = state.dragStarted ? 0 : 40;
			// reset drag on minimal drags
			if (Math.abs(state.dragX) < THRESHOLD && Math.abs(state.dragY) < THRESHOLD) {
				state.resetDrag();
				state.dragStarted = false;
				return false;
			}

			// otherwise begin (or continue) dragging
			state.dragStarted = true;
			return false;
		}
		return false;
	}
}
