/*
 * Entry point for posting a new buy or sell offer. It runs the full validateOffer check (item,
 * price and amount) and computes the tax for the price and amount. It then shows a confirmation
 * whose answer CreateOfferDialogListener handles.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CreateOfferClickListener extends ClickListener {
    final MarketWindow market;

    CreateOfferClickListener(MarketWindow market) {
        this.market = market;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (market.validateOffer(true)) {
            String mode = market.buyMode ? "Buy" : "Sell";
            String title = "Create " + mode + " offer";

            // The tax comes from GameScreen.calculateTax on the same unit price and amount that
            // the dialog text shows.
            long tax = GameScreen.calculateTax(market.unitPrice, market.offerAmount);

            DimDialogs.showConfirmDialog(market.root, title, "Do you want to create an offer to " + mode + ": \n " + market.offerAmount
                   + " " + market.selectedItem.name + " for " + GoldFormatter.format(market.unitPrice)+" each? "+"\nTax: "+GoldFormatter.format(tax)
                    , new String[]{"Yes", "No"}, new Integer[]{1, 0}, new CreateOfferDialogListener(this));
        }
    }
}
