/*
 * Opens the offer history panel from the History button. At most one OffersPanel exists: while the
 * reference is set, clicks do nothing, until clearHistoryWindow resets it.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HistoryClickListener extends ClickListener {
    private MarketWindow market;

    HistoryClickListener(MarketWindow market) {
        this.market = market;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (market.historyWindow == null) {
            market.historyWindow = new OffersPanel(market, market.gameContext);
        }
    }
}
