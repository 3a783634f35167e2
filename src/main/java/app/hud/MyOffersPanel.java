/*
 * Lists the local player's own market offers from GameSettings.myOffers(), one row per offer. Each
 * row has a Cancel button that, after confirmation, sends GameContext.server.cancelOffer with the
 * offer id and the market building's account id. open() captures the player's current market,
 * builds an 800 by 500 window around a scroll pane, then shows a Loading label and flags a
 * refresh. update() closes the panel when the player is out of reach, repopulates while
 * offersDirty is set, and sends requestMyOffers once the accumulated clock time passes 3 seconds.
 * close() lets the parent MarketWindow drop its reference first.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;
import com.kotcrab.vis.ui.widget.VisTable;

import java.util.Iterator;


public class MyOffersPanel extends HudBase {
    private Player player;
    private float elapsed = 0;
    private boolean needsRefresh = false;
    private Table listTable;
    private VisTable offersTable;
    Building marketBuilding;

    MarketWindow parent;
    private ScrollPane offersPane;

    public MyOffersPanel(MarketWindow parent, SpriteBatch batch) {
        this.parent = parent;
        this.batch = batch;
    }

    @Override
    public void open() {
        if (opened)
            return;
        player = GameScreen.getLocalPlayer();
        // The market building captured here is also read by the cancel listeners, which check it
        // again for null when they run.
        this.marketBuilding = player.currentMarket;
        super.open();
        if (this.marketBuilding == null) {
            close();
        } else {
            Table table = createWindow(this.marketBuilding.getName(), 800, 500, false, this, false, true);
            this.root.addActor(table);
            table.row().expandX().expandY();

            this.listTable = new Table();
            table.add(this.listTable).center().expandX().colspan(2);

            this.offersTable = new VisTable();
            this.offersTable.defaults().padBottom(10);
            this.offersPane = new ScrollPane(offersTable, this.skin, "list");
            this.offersPane.setFlickScroll(true);
            this.offersPane.setFadeScrollBars(false);
            this.offersPane.setScrollingDisabled(false, false);
            this.listTable.add(this.offersPane).width(740).height(400).center().pad(10).row();

            // The rows built here are replaced straight away by the Loading label below, so the
            // list seen after opening is the one rebuilt in update() when offersDirty is set.
            this.populateOffers();


            table.row();
        }

        // The null check covers an open with no market building, where the tables may not have
        // been built.
        if (this.offersTable != null) {
            this.offersTable.clearChildren();
            this.offersTable.add(new Label("Loading...", skin)).left().top().expandX().row();
            this.offersTable.add().expandY().row();
        }
        this.needsRefresh = true;
    }

    private void populateOffers() {
        this.offersTable.clearChildren();

        Iterator<ListedOffer> iterator = GameSettings.myOffers().iterator();
        while (iterator.hasNext()) {
            final ListedOffer offer = iterator.next();
            final ItemType itemType = ItemType.byId(offer.itemCode);
            // Offers whose item code has no ItemType are left out, so there can be fewer rows than
            // offers.
            if (itemType != null) {
                // For example, a buy offer of 5 units reads as "Buy 5 <item name> for <formatted
                // price> gold.".
                String str = (offer.isBuy ? "Buy " : "Sell ") + offer.amount
                        + " " + itemType.displayName + " for " + GoldFormatter.format(offer.price) + " gold.";
                Label label = new Label(str, skin);
                this.offersTable.add(label).height(40).left().bottom().expandX().fillX();
                Actor cancelButton = new TextButton("Cancel", skin, "regular");
                cancelButton.setColor(Color.RED);
                cancelButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        DimDialogs.showConfirmDialog(root, "Cancel offer", "Do you want to cancel this offer?", new String[]{"Yes", "No"}, new Integer[]{1, 0}, new ConfirmDialogListener<Integer>() {
                            @Override
                            public void result(Integer result) {
                                // Yes maps to 1 through the Integer array. The building is read
                                // when the answer arrives, so if the market is null at that moment
                                // nothing is sent.
                                if (result == 1 && marketBuilding != null) { // yes
                                    GameContext.server.cancelOffer(offer.id, marketBuilding.account.id);
                                }
                            }
                        });
                    }
                });
                this.offersTable.add(cancelButton).size(100, 38).row();
            }
        }


        this.offersTable.add().expandY().row();
    }


    @Override
    public void update() {
        open();
        // Close when no market building is set or the local player is no longer next to it
        boolean outOfReach = marketBuilding == null || GameScreen.getLocalPlayer().getLayer() != marketBuilding.getLayer() || GameScreen.distance(GameScreen.getLocalPlayer(), marketBuilding) > 9;

        if (outOfReach) {
            close();
            return;
        }

        if (player.offersDirty) {
            this.populateOffers();
        }

        // elapsed is set only at construction and only added to here, so it counts all updates
        // since then. With a delta of 0.5 per call, for example, it reads 3.0 after the 6th call,
        // which is not above 3, and 3.5 after the 7th, so the request goes out on the 7th call.
        this.elapsed += App.clock.delta();

        if (this.needsRefresh && this.elapsed > 3) {
            // Clearing the flag first means only one request goes out for each open that set it.
            this.needsRefresh = false;
            GameContext.server.requestMyOffers(this.marketBuilding.account.id);
        }


        super.update();
    }

    @Override
    public void close() {
        if (parent != null)
            parent.clearMyOffersWindow();
        super.close();
    }
}
