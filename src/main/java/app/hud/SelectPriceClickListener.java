/*
 * Asks for the unit price of a new offer in a dialog that accepts integers only. The value is
 * stored in unitPrice, and the labels are refreshed, which also updates the slider ranges and the
 * price warning. The dialog opens without an item selected, and an entered 0 is stored and counts
 * as no price.
 */
package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.kotcrab.vis.ui.util.Validators;
import com.kotcrab.vis.ui.util.dialog.InputDialogAdapter;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SelectPriceClickListener extends ClickListener {
    final MarketWindow market;

    SelectPriceClickListener(MarketWindow market) {
        this.market = market;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        DimDialogs.showInputDialogTop(market.root, "Select the unit price for this item.", null, Validators.INTEGERS,
                new InputDialogAdapter() {
                    @Override
                    public void finished(String input) {
                        Gdx.input.setOnscreenKeyboardVisible(false);
                        // The new price changes maxAmount in buy mode, which updatePriceLabels
                        // passes on to amountSlider.
                        market.unitPrice = Integer.valueOf(input);
                        market.updatePriceLabels();
                    }
                });
    }
}
