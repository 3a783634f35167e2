/*
 * Shows the badge choices from GameScreen.badges() as a grid of image buttons in a scroll pane,
 * and each button asks for confirmation before sending GameContext.server.changeBadge with its
 * badge. open() builds the window once and asks the server for badges when the cached list is
 * empty. update() calls open(), then rebuilds the grid when GameScreen reports pending badges and
 * clears that flag. close() notifies the owner before the base close runs.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;
import com.kotcrab.vis.ui.widget.VisTable;


public class BadgePanel extends HudBase {
    private Player player;
    private BadgeOwner owner;

    public BadgePanel(Player player, BadgeOwner owner, SpriteBatch batch) {
        this.player = player;
        this.owner = owner;
        this.batch = batch;
    }

    @Override
    public void open() {
        if (opened)
            return;
        // The player given to the constructor is replaced by the local player each time the panel
        // is freshly opened.
        player = GameScreen.getLocalPlayer();
        super.open();

        if (GameScreen.badges().isEmpty())
            GameContext.server.requestBadges();

        // The grid is built even when the list is still empty; update() rebuilds it once
        // GameScreen.hasPendingBadges() reports true.
        populateBadges();
    }

    private void populateBadges() {
        this.root.clear();
        Table table = this.createWindow("Badge", 650, 500,  false, this, false, true);
        this.root.addActor(table);

        table.row().expandX();

        Table badgesTable = new VisTable();
        badgesTable.defaults().pad(2);
        ScrollPane pane = new ScrollPane(badgesTable, skin, "list");
        pane.setFlickScroll(true);
        pane.setFadeScrollBars(false);
        pane.setScrollingDisabled(true, false);


        int i = 0;
        for (final String badge : GameScreen.badges()) {
            ImageButton button = ButtonFactory.createImageButton(ButtonFactory.badgeStyle, badge);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The Integer array pairs with the labels, so Yes yields 1 and No yields 0;
                    // only 1 sends the change request.
                    DimDialogs.showConfirmDialog(root, "Change Badge", "Do you really want to change your guild badge for 250 gems?", new String[]{"Yes", "No"}, new Integer[]{1, 0}, new ConfirmDialogListener() {
                        @Override
                        public void result(Object result) {
                            int id = (Integer) result;
                            if (id == 1) { // yes
                                GameContext.server.changeBadge(badge);
                            }
                        }
                    });
                }
            });
            // Starting a row whenever i is a multiple of 10 gives ten buttons per row, with a new
            // row before the 1st, 11th, 21st button and so on.
            if (i % 10 == 0)
                badgesTable.row();
            i++;
            badgesTable.add(button).left();
        }
        table.row();
        badgesTable.row();
        // An empty expanding cell after the last row takes up the spare space, so the buttons stay
        // packed at the top.
        badgesTable.add().colspan(11).expand();

        table.add(pane).padTop(30).width(600).height(370).colspan(2).expandX().row();
        table.add().expandY().row();
    }

    @Override
    public void update() {
        open();

        if (GameScreen.hasPendingBadges()) {
            populateBadges();
            // Rebuilding clears root and creates a new window, so the flag is reset straight after
            // to rebuild only once per batch of badges.
            GameScreen.setPendingBadges(false);
        }
        super.update();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void close() {
        if (owner != null)
            owner.onBadgeClosed();
        super.close();
    }
}
