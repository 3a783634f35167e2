/*
 * Handles the COIN warning dialog: answer 1, the don't-show-again button, switches the warning off
 * in the config, while 0 leaves it on.
 */
package app.hud;

import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;

class SellableGemsDialogListener implements ConfirmDialogListener<Integer> {

    @Override
    public void result(Integer result) {
        if(result == 1){
            GameSettings.config().sellableGemsWarning.set(false);
        }

    }
}
