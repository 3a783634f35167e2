package app.hud;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;

public class TouchDragHandler extends InputAdapter {

	private Player player;

	public TouchDragHandler(Player player) {
		this.player = player;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Profiler.tick();
		// ignore extra buttons and pointers
		if (button > Input.Buttons.RIGHT) return false;
		if (pointer > 1) return false;
		// With touch movement on and no swipe mode, the touch moves the player at once and the
		// drag setup is skipped.
		if (!player.swipeMode && Settings.isTouchMoveEnabled()){
			player.touchConsumed = false;
			MoveController.handleTouch(player, screenX, screenY, button);
			return false;
		} else {
			Vector3 touchPos = player.touchPos;
			if (touchPos == null) {
				touchPos = new Vector3();
				player.touchPos = touchPos;
			}
			touchPos.set(screenX, screenY, 0);
			player.view.unproject(player.touchPos);
	
			// start drag at first touch event
			if(player.touchStart == null) {
				player.dragStarted = false;
				player.touchPointer = pointer;
				player.touchButton = button;
				player.touchStart = new Vector3(screenX, screenY, 0);
			}
	
			player.touchConsumed = false;
			if (player.dragStarted && player.touchPointer != pointer && !player.swipeMode) { // allow additional pointers after drag start to move
				MoveController.handleTouch(player, screenX, screenY, button);
			}
			return player.touchConsumed;
		}
	}

	@Override
	 public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Profiler.tick();
		// Releases of other buttons are ignored so a second button cannot end the drag.
		if(button == player.touchButton) {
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
		player.dragAnchorX = -1;
		player.dragAnchorY = -1;
		player.dragSpeed = 0; // don't coast
		player.resetDrag();
		// we use touchStart null value to avoid processing drag twice
		boolean handled = player.touchStart != null;
		player.touchStart = null;
		if (!player.dragStarted && handled) {
			return MoveController.handleTouch(player, screenX, screenY, button);
		} else {
			player.dragStarted = false;
			return false;
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// In swipe mode, a second pointer moving more than 32 units along its main axis gives one
		// latched step.
		if (player.touchStart != null && pointer > 0 && player.swipeMode) {
			Vector3 swipeFrom = player.swipeFrom;
			if (swipeFrom == null) {
				swipeFrom = new Vector3();
				player.swipeFrom = swipeFrom;
			}
			Vector3 swipeTo = player.swipeTo;
			if (swipeTo == null) {
				swipeTo = new Vector3();
				player.swipeTo = swipeTo;
			}
			swipeFrom.set(player.touchStart);
			Direction dir = player.currentDirection();
			swipeTo.set(screenX, screenY, 0);
			player.view.unproject(swipeTo);
			player.view.unproject(swipeFrom);
			float dx = swipeTo.x - swipeFrom.x;
			float dy = swipeTo.y - swipeFrom.y;
			if (Math.abs(dx) > 32 && Math.abs(dx) > Math.abs(dy)) {
				dir = dx > 0 ? Direction.RIGHT : Direction.LEFT;
			} else if (Math.abs(dy) > 32 && Math.abs(dy) > Math.abs(dx)) {
				dir = dy > 0 ? Direction.UP : Direction.DOWN;
			}
			if (dir != player.currentDirection() && !player.vocationLatched) {
				GameClient.walker.move(dir);
				player.vocationLatched = true;
				// Clearing touchStart stops this gesture from stepping again.
				player.touchStart = null;
			}
		} else if (player.touchStart != null && pointer == player.touchPointer) {
			if (Settings.isTouchMoveEnabled()) // no drag tracking while touch movement is enabled
				return false;
			// The first drag event sets the anchor, and later offsets are measured from it.
			if (player.dragAnchorX == -1 || player.dragAnchorY == -1){
				player.dragAnchorX = screenX;
				player.dragAnchorY = screenY;
			}
			player.dragX = screenX - player.dragAnchorX;
			// screen Y grows downwards, so invert it
			player.dragY = player.dragAnchorY - screenY;

			// if we haven't started dragging, start off with a large threshold to avoid
			// triggering accidental drags, after the drag started we can be more sensitive
			int THRESHOLD = player.dragStarted ? 0 : 40;
			// reset drag on minimal drags
			if (Math.abs(player.dragX) < THRESHOLD && Math.abs(player.dragY) < THRESHOLD) {
				player.resetDrag();
				player.dragStarted = false;
				return false;
			}

			// otherwise begin (or continue) dragging
			player.dragStarted = true;
			return false;
		}
		return false;
	}
}
