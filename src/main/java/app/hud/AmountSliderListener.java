/*
 * Reacts to moves of the create-offer amount slider. The slider value becomes offerAmount, is
 * shown on the amount button, and the price and total labels are recomputed. It then points the
 * player to the next missing input: the item first, then the price.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class AmountSliderListener extends ChangeListener {
    private float messageDuration;
    private MarketWindow market;

    AmountSliderListener(MarketWindow market) {
        this.market = market;
        messageDuration = 6f;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The float value is cut to an int; the slider step of 1 keeps it a whole number.
        final Slider slider = (Slider) event.getTarget();
        market.offerAmount = (int) slider.getValue();
        market.amountButton.setText(GoldFormatter.format(market.offerAmount));
        market.updatePriceLabels();

        if (market.selectedItem == null) {
            GameSettings.showMessage(Message.PLEASE_SELECT_ITEM.text,
                    Constants.MESSAGE_WARNING, messageDuration);
            return;
        }

        // With an item chosen but no price set, only the Select Price button flashes; no message
        // is shown.
        if (market.unitPrice <= 0) {
            MarketWindow.highlightWidget(market.selectPriceButton);
        }
    }
}
