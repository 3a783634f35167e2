/*
 * One instance is attached to each offer slider in MarketWindow.open, paired with the button
 * beside that slider. The value is cut to an int and formatted by GoldFormatter. Selection and
 * slider ranges are left to MarketWindow.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Mirrors an offer slider (sell or buy) into pendingAmount and into its amount button label.
 */
class OfferSliderListener extends ChangeListener {
    private TextButton amountButton;
    private MarketWindow market;

    OfferSliderListener(MarketWindow market, TextButton amountButton) {
        super();
        this.market = market;
        this.amountButton = amountButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The event target is the slider this listener was added to.
        Slider slider = (Slider) event.getTarget();
        market.pendingAmount = (int) slider.getValue();
        amountButton.setText(GoldFormatter.format(market.pendingAmount));
    }
}
