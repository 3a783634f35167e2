/*
 * Opens a separate detail window for the selected item when its icon in the info panel is clicked.
 * It builds a one-unit ItemStack and shows an enlarged icon, the item name, and the details that
 * GameSettings.addItemDetails writes into the table. With no item selected, the click only reaches
 * the default handling.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ItemImageClickListener extends ClickListener {
    private MarketWindow market;

    ItemImageClickListener(MarketWindow market) {
        this.market = market;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ItemType item = market.selectedItem;
        if (item != null) {
            // A stack of one unit is used only to draw the icon and supply the name and details.
            ItemStack stack = new ItemStack(1, item);
            Table window = market.createWindow(market.marketBuilding.getTitle(), 400f, 400f, true, null, true, true);
            market.root.addActor(window);

            Table content = new Table(market.skin);
            // Empty growing cells above and below the content center it vertically in the 400 by
            // 400 window.
            content.add().growY();
            content.row();

            ImageButton button = ButtonFactory.createImageButton();
            // Here the button and icon are 1.2 times the factory sizes, while the info panel in
            // MarketWindow uses them divided by 1.2.
            button.getStyle().up.setMinHeight(ButtonFactory.buttonSize * 1.2f);
            button.getStyle().up.setMinWidth(ButtonFactory.buttonSize * 1.2f);
            button.getStyle().imageUp = stack.createDrawable();
            button.getStyle().imageUp.setMinWidth(ButtonFactory.iconSize * 1.2f);
            button.getStyle().imageUp.setMinHeight(ButtonFactory.iconSize * 1.2f);

            content.add(button).top().colspan(2).row();
            content.add(new Label(stack.type.name, market.skin)).padBottom(20).center().colspan(2).row();
            content.row();

            // The details are appended below the name row, before the closing growing cell.
            GameSettings.addItemDetails(stack, content, market.skin, false);

            content.add().growY();
            content.row();

            window.add(content).grow().center().top();
        }
        super.clicked(event, x, y);
    }
}
