/*
 * One-shot action that sets the HUD loot label to profit per hour and finishes at once.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.Action;

class ProfitPerHourLabelAction extends Action {

	private GameHud hud;

	ProfitPerHourLabelAction(GameHud hud) {
		this.hud=hud;
	}

	@Override
	public boolean act(float delta) {

		hud.refreshLootLabels(true);

		return true;
	}

}
