/*
 * On click, shows a Yes/No confirm dialog on the HUD stage with results 1/0, handled by
 * LeavePartyConfirmListener; in hunting mode it only shows the hunting-mode message.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;

class LeavePartyListener extends ClickListener {
	
	final GameHud hud;
	
	LeavePartyListener(GameHud h){
		hud=h;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		if(GameSettings.isHuntingMode()) {
			GameSettings.message(GameMessage.INTERFACE_HUNTING_MODE_ENABLED.text);
		}
		else {
			DimDialogs.showConfirmDialog(hud.stage, "Leave Party", "Do you want to leave your party?", new String[]{
					"Yes", "No"
			}, new Integer[]{
					1, 0
			}, new LeavePartyConfirmListener(this));
		}
	}
}
