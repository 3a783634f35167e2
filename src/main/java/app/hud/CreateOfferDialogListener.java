/*
 * Sends the create-offer packet when the player answers Yes (code 1). The mode, amount, unit
 * price, item id and market account id are read from MarketWindow when the player answers, not
 * when the dialog opened.
 */
package app.hud;

import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;

class CreateOfferDialogListener implements ConfirmDialogListener<Integer> {
    private CreateOfferClickListener listener;

    CreateOfferDialogListener(CreateOfferClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void result(Integer result) {
        if(result == 1){
            try {
                CreateOfferPacket packet = new CreateOfferPacket(listener.market.buyMode,
                        listener.market.offerAmount, listener.market.unitPrice,
                        listener.market.selectedItem.id, listener.market.marketBuilding.account.id);
                GameContext.server.connection.send(packet);
            } catch (Exception e) {
            }

            // Clearing the price after sending means a new price must be chosen before the next
            // offer; the labels then show an empty price and total.
            listener.market.unitPrice = 0;
            listener.market.updatePriceLabels();
        }

    }
}
