/*
 * One-shot action that sets the HUD loot label to total profit and finishes at once.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.Action;

class TotalProfitLabelAction extends Action {

	private GameHud hud;

	TotalProfitLabelAction(GameHud hud) {
		this.hud=hud;
	}

	@Override
	public boolean act(float delta) {

		hud.refreshLootLabels(false);

		return true;
	}

}
