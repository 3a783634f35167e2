/*
 * Confirm handler for the buy-offers list, that is, selling items into a listed buy offer. It
 * needs a selected buy offer and a positive buyOfferSlider value; otherwise it flashes the list,
 * or the slider and its button. When both are present it asks for confirmation, showing the
 * quantity and payout, and SellConfirmDialogListener sends the accept when the answer is Yes.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SellConfirmClickListener extends ClickListener {
    /**
     * The button beside buyOfferSlider; it flashes together with the slider when the amount is
     * zero.
     */
    private TextButton amountButton;
    final MarketWindow market;

    SellConfirmClickListener(MarketWindow market, TextButton amountButton) {
        this.market = market;
        this.amountButton = amountButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (market.selectedBuyOffer != null) {
            if (market.buyOfferSlider.getValue() <= 0) {
                MarketWindow.highlightWidgets(market.buyOfferSlider, amountButton);
                return;
            }

            // If the offer's item id maps to no ItemType, no dialog opens.
            ItemType type = ItemType.byId(market.selectedBuyOffer.itemId);
            if(type != null){

                // The payout is the slider amount times the offer's unit price; for example, 8
                // units at 150 shows 1200 gold. Yes answers 1 and No answers 0.
                DimDialogs.showConfirmDialog(market.root, "Sell " + type.name,
                        "Do you want to sell " + GoldFormatter.format((int) market.buyOfferSlider.getValue()) + " "+type.name+" for " +
                                GoldFormatter.format((int) market.buyOfferSlider.getValue() * market.selectedBuyOffer.price)
                                + " gold? "
                        , new String[]{"Yes", "No"}, new Integer[]{1, 0}, new SellConfirmDialogListener(this));
            }
        } else {
            MarketWindow.highlightWidget(market.buyOffersScroll);
        }
    }
}
