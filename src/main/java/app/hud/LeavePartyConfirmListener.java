package app.hud;

import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;

class LeavePartyConfirmListener implements ConfirmDialogListener {
	
	private LeavePartyListener owner;

	LeavePartyConfirmListener(LeavePartyListener o){
		owner=o;
	}

	@Override
	public void result(Object obj) {

		// Values 1 and 0 come from the Yes and No buttons; any other value is ignored.
		int value=(Integer)obj;

		if(value==1) {
			GameRoot.client.leaveParty(owner.hud.player);
		}
	}
}
