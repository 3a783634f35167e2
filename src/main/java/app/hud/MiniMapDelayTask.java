/*
 * Hold timer: unless the listener is cancelled, toggles the full map and sets cancelled, so the
 * release does nothing more.
 */
package app.hud;

import com.badlogic.gdx.utils.Timer;

class MiniMapDelayTask extends Timer.Task {

	private MiniMapToggleListener owner;

	MiniMapDelayTask(MiniMapToggleListener mapToggleListener) {
		owner=mapToggleListener;
	}

	@Override
	public void run() {

		if(owner.cancelled) {
			return;
		}

		owner.hud.toggleFullMap();

		owner.cancelled=true;
	}

}
