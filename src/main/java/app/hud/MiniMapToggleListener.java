/*
 * Tells a tap from a hold on the mini-map button. touchDown clears cancelled and schedules a
 * MiniMapDelayTask 1.1 s ahead unless one is already scheduled; touchUp cancels the task and then
 * handles the tap.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

// Tap toggles the mini map, holding opens the full map
class MiniMapToggleListener extends ClickListener {

	private long lastTouchTime=0L;

	private float touchDelay=1.1f;

	boolean cancelled;

	private final MiniMapDelayTask holdTask=new MiniMapDelayTask(this);

	final GameHud hud;

	MiniMapToggleListener(GameHud h){
		hud=h;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// A press the click listener rejects gets no touchUp, so it schedules nothing.
		if(!super.touchDown(event, x, y, pointer, button)) {
			return false;
		}

		cancelled=false;

		if(!holdTask.isScheduled()) {
			Timer.schedule(holdTask, touchDelay);
		}

		return true;
	}

	@Override
	public void cancel() {
		cancelled=true;
		super.cancel();
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

		super.touchUp(event, x, y, pointer, button);

		holdTask.cancel();

		// cancelled is set when the hold task has already toggled the full map or the click was
		// cancelled; in both cases the release changes nothing.
		if(cancelled) {
			return;
		}

		if(GameSettings.isMiniMapAutoHide()) {
			GameSettings.setFullMapOn(!GameSettings.isFullMapOn());
		}
		else {
			if(GameSettings.isFullMapOn()) {
				GameSettings.setFullMapOn(false);
			}
			else {
				GameSettings.setMiniMapOn(!GameSettings.isMiniMapOn());
			}
		}

		hud.updateMiniMapButton();
	}
}
