/*
 * Lets the player type how many units to sell into the selected buy offer, as an alternative to
 * dragging buyOfferSlider. Unlike the create-offer input, the dialog opens without any checks. The
 * typed value is applied only when it is positive and no more than maxBuyAmount, which stays zero
 * until both an item and a buy offer are selected.
 */
package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.kotcrab.vis.ui.util.Validators;
import com.kotcrab.vis.ui.util.dialog.InputDialogAdapter;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuyAmountInputListener extends ClickListener {
    final MarketWindow market;

    BuyAmountInputListener(MarketWindow market) {
        this.market = market;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        DimDialogs.showInputDialogTop(market.root, "Type the amount", null, Validators.INTEGERS, new InputDialogAdapter() {
            @Override
            public void finished(String input) {
                Gdx.input.setOnscreenKeyboardVisible(false);
                int value = Integer.parseInt(input);
                // Setting the slider fires its OfferSliderListener, which copies the value into
                // pendingAmount and the label of the button beside it.
                if (value > 0) {
                    if(value <= market.maxBuyAmount()) {
                        market.buyOfferSlider.setValue(value);
                    }
                }
            }
        });

        super.clicked(event, x, y);
    }
}
