/*
 * Stacks the created and accepted offer histories in two scroll panes, with rows built by
 * populateOffers() from the cached GameSettings.offerHistory(). open() captures the player's
 * current market and builds the window; when the cached history is missing or older than 2
 * seconds, it swaps in Loading labels and flags a refresh. update() closes the panel once the
 * player is out of reach and rebuilds while offersDirty is set. After the accumulated clock time
 * passes 3 seconds, it stamps the refresh time and sends requestOfferHistory for the building's
 * account. close() first tells the parent MarketWindow to clear its history window.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.kotcrab.vis.ui.widget.VisTable;

import java.util.Date;


/**
 * Panel listing the market building's recent created offers and accepted offers, each in its own
 * scroll pane, built from GameSettings.offerHistory().
 */
public class OffersPanel extends HudBase {
    private Player player;
    private float elapsed = 0;
    private boolean needsRefresh = false;
    private Table listTable;
    private VisTable createdOffersTable;
    private VisTable acceptedOffersTable;
    Building marketBuilding;

    MarketWindow parent;
    private ScrollPane createdOffersPane;
    private ScrollPane acceptedOffersPane;

    public OffersPanel(MarketWindow parent, SpriteBatch batch) {
        this.parent = parent;
        this.batch = batch;
    }

    @Override
    public void open() {
        if (opened)
            return;
        player = GameScreen.getLocalPlayer();
        // The market building is captured once at open; update() closes the panel as soon as this
        // is null or the player has walked away from it.
        this.marketBuilding = player.currentMarket;
        super.open();
        if (this.marketBuilding == null) {
            // With no market building, only the base window is opened, and then it closes straight
            // away; the table fields stay null, which is why the refresh block below checks them.
            close();
        } else {
            Table table = createWindow(this.marketBuilding.getName(), 800, 500, false, this, false, true);
            this.root.addActor(table);
            table.row().expandX().expandY();

            this.listTable = new Table();
            table.add(this.listTable).center().expandX().colspan(2);

            this.createdOffersTable = new VisTable();
            this.createdOffersTable.defaults().padBottom(5);
            this.createdOffersPane = new ScrollPane(createdOffersTable, this.skin, "list");
            this.createdOffersPane.setFlickScroll(true);
            this.createdOffersPane.setFadeScrollBars(false);
            this.createdOffersPane.setScrollingDisabled(false, false);
            // Each pane is 190 high with 10 padding on every side, so the two take 2 × (190 + 20)
            // = 420 of the 500 window height.
            this.listTable.add(this.createdOffersPane).width(740).height(190).center().pad(10).row();

            this.acceptedOffersTable = new VisTable();
            this.acceptedOffersTable.defaults().padBottom(5);
            this.acceptedOffersPane = new ScrollPane(acceptedOffersTable, this.skin, "list");
            this.acceptedOffersPane.setFlickScroll(true);
            this.acceptedOffersPane.setFadeScrollBars(false);
            this.acceptedOffersPane.setScrollingDisabled(false, false);
            this.listTable.add(this.acceptedOffersPane).width(740).height(190).center().pad(10).row();

            this.populateOffers();


            table.row();
        }

        // A history refreshed within the last 2 seconds is kept on screen. A refresh 1 second ago
        // leaves the rows from populateOffers() in place and sends no request, while one 5 seconds
        // ago shows Loading and flags a refresh.
        if (GameSettings.offerHistory() == null || GameSettings.lastOfferRefresh() == null || Time.secondsSince(GameSettings.lastOfferRefresh()) > 2) {
            if (this.createdOffersTable != null) {
                this.createdOffersTable.clearChildren();
                this.createdOffersTable.add(new Label("Loading...", skin)).left().top().expandX().row();
                this.createdOffersTable.add().expandY().row();
            }
            if (this.acceptedOffersTable != null) {
                this.acceptedOffersTable.clearChildren();
                this.acceptedOffersTable.add(new Label("Loading...", skin)).left().top().expandX().row();
                this.acceptedOffersTable.add().expandY().row();
            }
            this.needsRefresh = true;
        }
    }

    private void populateOffers() {
        this.createdOffersTable.clearChildren();
        this.acceptedOffersTable.clearChildren();

        // With no history yet, neither heading is added and both tables hold only their trailing
        // filler cell.
        if (GameSettings.offerHistory() != null) {
            this.createdOffersTable.add("Last Created Offers").left().top().expandX().fillX().row();

            for (OfferHistory.Created offer : GameSettings.offerHistory().created) {
                ItemType itemType = ItemType.byId(offer.itemCode);
                // Entries whose item code has no ItemType are skipped in both lists.
                if (itemType != null) {
                    // Each created row gives the time, direction, amount, item name, unit price
                    // and a total of amount × price; for example, 4 units at 25 gold each give a
                    // total of 100.
                    String str = Time.format(new Date(offer.time)) + " - " + (offer.isBuy ? "Buy " : "Sell ") + GoldFormatter.format(offer.amount)
                            + " " + itemType.displayName + " for " + GoldFormatter.format(offer.price) + " gold each"
                            + " (Total " + GoldFormatter.format(offer.amount * offer.price) + " gold).";
                    Label label = new Label(str, skin);
                    this.createdOffersTable.add(label).left().top().expandX().fillX().row();
                }
            }


            this.acceptedOffersTable.add("Last Accepted Offers").left().top().expandX().fillX().row();
            for (OfferHistory.Accepted accepted : GameSettings.offerHistory().accepted) {
                ItemType itemType = ItemType.byId(accepted.itemCode);
                if (itemType != null) {
                    // Accepted rows say Sold or Bought based on isSold, where created rows say Buy
                    // or Sell based on isBuy.
                    String str = Time.format(new Date(accepted.time)) + " - " + (accepted.isSold ? "Sold " : "Bought ") + accepted.amount
                            + " " + itemType.displayName + " for " + GoldFormatter.format(accepted.price) + " gold each"
                            + " (Total " + GoldFormatter.format(accepted.amount * accepted.price) + " gold). ";
                    Label label = new Label(str, skin);
                    this.acceptedOffersTable.add(label).left().top().expandX().fillX().row();
                }
            }
        }

        // The expanding filler cells push the rows to the top of each pane.
        this.createdOffersTable.add().expandY().row();
        this.acceptedOffersTable.add().expandY().row();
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

        this.elapsed += App.clock.delta();

        // elapsed is never set back to zero, so the 3 second wait counts all updated time; once it
        // has passed, any later open that flags a refresh sends its request on the next update.
        if (this.needsRefresh && this.elapsed > 3) {
            this.needsRefresh = false;
            // This stamp is what the 2 second check in open() compares against, so reopening
            // shortly after a request reuses the cached history.
            GameSettings.setLastOfferRefresh(new Date());
            GameContext.server.requestOfferHistory(this.marketBuilding.account.id);
        }


        super.update();
    }

    @Override
    public void close() {
        if (parent != null)
            parent.clearHistoryWindow();
        super.close();
    }
}
