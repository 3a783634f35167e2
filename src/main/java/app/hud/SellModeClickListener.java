/*
 * Switches the create-offer panel to sell mode, marking the clicked button blue and the other
 * white. Slider limits are recomputed at once, because in sell mode maxAmount counts the items
 * held in the market account's bank instead of dividing gold by the price.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SellModeClickListener extends ClickListener {
    private TextButton selected;
    private TextButton other;
    private MarketWindow market;

    SellModeClickListener(MarketWindow market, TextButton selected, TextButton other) {
        this.market = market;
        this.selected = selected;
        this.other = other;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        selected.setColor(new Color(Color.BLUE));
        other.setColor(new Color(Color.WHITE));
        market.buyMode = false;
        market.refreshSliderRanges();
    }
}
