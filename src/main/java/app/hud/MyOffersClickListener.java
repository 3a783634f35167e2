/*
 * Opens the player's own offers panel from the My Offers button. At most one MyOffersPanel exists:
 * while it is set, further clicks do nothing, until clearMyOffersWindow resets it.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MyOffersClickListener extends ClickListener {
    private MarketWindow market;

    MyOffersClickListener(MarketWindow market) {
        this.market = market;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (market.myOffersWindow == null) {
            market.myOffersWindow = new MyOffersPanel(market, market.gameContext);
        }
    }
}
