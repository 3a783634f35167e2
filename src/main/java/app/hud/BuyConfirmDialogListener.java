package app.hud;

import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;

/**
 * On "Yes" (value 1), accepts the selected sell offer, meaning a purchase, for the amount
 * currently on the sell slider.
 */
class BuyConfirmDialogListener implements ConfirmDialogListener<Integer> {
    private BuyConfirmClickListener listener;


    BuyConfirmDialogListener(BuyConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void result(Integer result) {
        // Offers that arrive while the dialog is open clear the selection; no offer is accepted then.
        if (result == 1 && listener.market.selectedSellOffer != null) {

            GameContext.server.acceptOffer(true, (int) listener.market.sellOfferSlider.getValue(),
                    listener.market.marketBuilding.account, listener.market.selectedSellOffer);
        }
    }
}
