/*
 * Lets the player type the amount for a new offer instead of dragging the amount slider. The
 * dialog opens only after validateOffer(false) passes, so an item and a positive unit price must
 * already be set. The typed value goes into amountSlider, whose AmountSliderListener then updates
 * offerAmount and the amount button.
 */
package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.kotcrab.vis.ui.util.Validators;
import com.kotcrab.vis.ui.util.dialog.InputDialogAdapter;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AmountInputClickListener extends ClickListener {
    final MarketWindow market;

    AmountInputClickListener(MarketWindow market) {
        this.market = market;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Passing false skips the amount check, because the amount is the thing being entered
        // here.
        if (market.validateOffer(false)) {
            DimDialogs.showInputDialogTop(market.root, "Type the amount", null, Validators.INTEGERS, new InputDialogAdapter() {
                @Override
                public void finished(String input) {
                    Gdx.input.setOnscreenKeyboardVisible(false);
                    int value = Integer.parseInt(input);
                    // Zero or less, and anything above maxAmount, leave the slider unchanged; for
                    // example, with maxAmount 50, typing 80 changes nothing. The price labels are
                    // refreshed in every case.
                    if (value > 0) {
                        if(value <= market.maxAmount()) {
                            market.amountSlider.setValue(value);
                        }
                    }
                    market.updatePriceLabels();
                }
            });
        }

        super.clicked(event, x, y);
    }
}
