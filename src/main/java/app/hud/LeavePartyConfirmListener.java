/*
 * Receives the leave-party dialog result; only 1, which LeavePartyListener maps to "Yes", makes
 * the client leave the party.
 */
package app.hud;

import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;

class LeavePartyConfirmListener implements ConfirmDialogListener {
	
	private LeavePartyListener owner;

	LeavePartyConfirmListener(LeavePartyListener owner){
		this.owner=owner;
	}

	@Override
	public void result(Object result) {

		int value=(Integer)result;

		if(value==1) {
			GameRoot.client.leaveParty(owner.hud.player);
		}
	}
}
