/*
 * Applies the filter field to the market lists. Any edit drops the chosen item, category and
 * charging choice. It stores the text lower-cased as filterText, or null when the field is empty,
 * then rebuilds both lists from it.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class FilterChangeListener extends ChangeListener {
    private MarketWindow market;

    FilterChangeListener(MarketWindow market) {
        this.market = market;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        String filter = market.filterField.getText();

        market.selectedItem = null;
        market.selectedCategory = null;
        market.chargingSelected = false;

        if (filter != null && !filter.isEmpty()) {
            // The rebuild methods compare against lower-cased names, so the filter is lower-cased
            // to match.
            market.filterText = filter.toLowerCase();
        } else {
            market.filterText = null;
        }

        market.rebuildCategoryList();
        market.rebuildItemList();
    }
}
