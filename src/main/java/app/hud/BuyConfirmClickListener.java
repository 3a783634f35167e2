/*
 * Confirm handler for the sell-offers list, that is, buying from a listed sell offer. It needs a
 * selected sell offer and a positive sellOfferSlider value; otherwise it flashes the list, or the
 * slider and its button. When both are present it asks for confirmation, showing the quantity and
 * total cost, and BuyConfirmDialogListener sends the accept when the answer is Yes.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuyConfirmClickListener extends ClickListener {
    /**
     * The amount button beside sellOfferSlider; it flashes together with the slider when no amount
     * is chosen.
     */
    private TextButton amountButton;
    final MarketWindow market;

    BuyConfirmClickListener(MarketWindow market, TextButton amountButton) {
        this.market = market;
        this.amountButton = amountButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (market.selectedSellOffer != null) {
            if (market.sellOfferSlider.getValue() <= 0) {
                MarketWindow.highlightWidgets(market.sellOfferSlider, amountButton);
                return;
            }
            // If the offer's item id maps to no ItemType, no dialog is shown.
            ItemType type = ItemType.byId(market.selectedSellOffer.itemId);
            if(type != null){

                // The cost is the slider amount times the offer's unit price; for example, 12
                // units at 300 gives 3600 gold. Yes maps to 1 and No to 0, the codes the dialog
                // listener checks.
                DimDialogs.showConfirmDialog(market.root, "Buy " + type.name,
                        "Do you want to buy " + GoldFormatter.format((int) market.sellOfferSlider.getValue()) + " "+type.name+" for " +
                                GoldFormatter.format((int) market.sellOfferSlider.getValue() * market.selectedSellOffer.price)
                                + " gold? "
                        , new String[]{"Yes", "No"}, new Integer[]{1, 0}, new BuyConfirmDialogListener(this));
            }
        } else {
            MarketWindow.highlightWidget(market.sellOffersScroll);
        }
    }
}
