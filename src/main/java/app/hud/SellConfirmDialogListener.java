package app.hud;

import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;

/**
 * On "Yes" (value 1), accepts the selected buy offer, meaning a sale, for the amount currently on
 * the buy slider.
 */
class SellConfirmDialogListener implements ConfirmDialogListener<Integer> {
    private SellConfirmClickListener listener;

    SellConfirmDialogListener(SellConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void result(Integer result) {
        // Offers that arrive while the dialog is open clear the selection; no offer is accepted then.
        if (result == 1 && listener.market.selectedBuyOffer != null) {
            GameContext.server.acceptOffer(false, (int) listener.market.buyOfferSlider.getValue(),
                    listener.market.marketBuilding.account, listener.market.selectedBuyOffer);
        }
    }
}
