/*
 * Action that, only on its first act, lowers the HUD's loot popup count and removes the popup
 * stack, then finishes.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

class RemoveStackAction extends Action {

	private boolean removed=false;

	private Stack stack;

	private GameHud hud;

	RemoveStackAction(GameHud hud, Stack stack) {
		this.hud=hud;
		this.stack=stack;
	}

	@Override
	public boolean act(float delta) {

		if(!removed) {
			hud.messageCount--;

			stack.remove();
			removed=true;
		}

		return true;
	}

}
