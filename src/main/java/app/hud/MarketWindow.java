/*
 * Market screen of the HUD: a window with a filter bar, category and item lists, sell and buy
 * offer lists for the chosen item, and a panel for creating offers. update runs every frame. It
 * builds the window on the first call and closes it once the player leaves the building's layer or
 * its distance. It also reacts to the player's refresh flags and sends an offers request shortly
 * after an item click. The package's listener classes write the package-private fields (selection,
 * unitPrice, offerAmount, sliders) directly, then call updatePriceLabels or refreshSliderRanges to
 * bring labels and slider limits in line with that state.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * root, skin, initialized, gameContext and createWindow are not declared here and come from
 * HudBase.
 */
public class MarketWindow extends HudBase {

    /**
     * Last value of whichever offer slider moved, written by OfferSliderListener.
     */
    int pendingAmount;

    /**
     * Amount for a new offer, mirrored from amountSlider by AmountSliderListener and reset to 0 on
     * close.
     */
    int offerAmount;
    /**
     * Lower-cased filter text; null means no filtering.
     */
    String filterText = null;
    VisTextField filterField;
    /**
     * Unit price for a new offer. A value of 0 means no price is chosen: validateOffer fails and
     * the Create Offer button is greyed.
     */
    int unitPrice;
    /**
     * Last average from PriceHistory, used by updatePriceWarning.
     */
    private long averagePrice;
    /**
     * amountSlider sets the amount of a new offer, sellOfferSlider how many to buy from the
     * selected sell offer, and buyOfferSlider how many to sell into the selected buy offer. Each
     * starts with range 0 to 0 until refreshSliderRanges widens it.
     */
    Slider amountSlider;
    Slider buyOfferSlider;
    Slider sellOfferSlider;
    /**
     * The market building the player opened. It is taken from player.currentMarket in open.
     */
    Building marketBuilding;
    /**
     * true when the create panel makes a buy offer, false for sell; each open starts in sell mode.
     */
    boolean buyMode = false;
    /**
     * Offers picked in the two lists; set to null whenever the lists are rebuilt or cleared.
     */
    Offer selectedSellOffer;
    Offer selectedBuyOffer;
    /**
     * Item whose details and offers are shown; null until an item label is clicked and again after
     * close.
     */
    ItemType selectedItem;
    ItemCategory selectedCategory;
    /**
     * true when the Charging pseudo-category is chosen; the click handlers keep it exclusive with
     * selectedCategory.
     */
    boolean chargingSelected;
    private Player player;
    private Table listsPanel;
    private VisTable categoryList;
    private VisTable itemList;
    private Table offersPanel;
    private Table sellOffersPanel;
    private Table buyOffersPanel;
    VisTable buyOffersList;
    VisTable sellOffersList;
    private Table detailPanel;
    private Label priceLabel;
    private Label totalLabel;
    private Label priceWarningLabel;
    private Label averagePriceLabel;
    ImageButton itemImageButton;
    private TextButton createOfferButton;
    TextButton selectPriceButton;
    TextButton amountButton;
    private ScrollPane itemListScroll;

    ScrollPane buyOffersScroll;
    ScrollPane sellOffersScroll;
    /**
     * Colour for unselected labels and for the greyed Create Offer button.
     */
    Color defaultTextColor = Color.GRAY;
    /**
     * Height shared by the small buttons in the offer bars and the create panel.
     */
    private int buttonHeight = 30;

    /**
     * Seconds since the last item click; update adds the frame delta each frame.
     */
    float refreshTimer = 0;
    /**
     * Set when an item is picked. update sends one offers request once refreshTimer passes 1.5
     * seconds.
     */
    boolean refreshPending = false;


    //my offers and history windows
    MyOffersPanel myOffersWindow;
    /**
     * Child panels opened from the top bar; null while closed, and close drops both.
     */
    OffersPanel historyWindow;

    private Label bankGoldLabel;

    //LABELS
    Label selectedCategoryLabel;
    /**
     * The highlighted label in each list; it is turned back to the default colour when another
     * label in that list is clicked.
     */
    Label selectedItemLabel;
    Label sellOfferLabel;
    Label buyOfferLabel;

    Label itemNameLabel;
    Label itemLevelLabel;
    Label itemDescriptionLabel;

    /**
     * Categories listed in this order, after the Charging entry.
     */
    private List<ItemCategory> categories = Arrays.asList(ItemCategory.REGULAR,
            ItemCategory.CREATURE_PRODUCT, ItemCategory.BACKPACK,
            ItemCategory.NECKLACE, ItemCategory.HELMET, ItemCategory.ARMOR,
            ItemCategory.SHIELD, ItemCategory.LEGS, ItemCategory.BOOTS,
            ItemCategory.RING, ItemCategory.DISTANCE, ItemCategory.MELEE,
            ItemCategory.MAGIC, ItemCategory.AMMUNITION, ItemCategory.MANA,
            ItemCategory.HEALTH, ItemCategory.BLENDED, ItemCategory.RUNE);
    /**
     * Charms offered under Charging; rebuildItemList additionally keeps only those whose rarity is
     * EXTREME.
     */
    private List<Charm> extremeCharms = Arrays
            .asList(Charm.MANA_DRAIN_EXTREME, Charm.LIFE_DRAIN_EXTREME,
                    Charm.CRITICAL_EXTREME, Charm.SKILL_MAGIC_EXTREME,
                    Charm.SKILL_MELEE_EXTREME, Charm.SKILL_DISTANCE_EXTREME,
                    Charm.SKILL_DEFENSE_EXTREME, Charm.PROTECTION_DEATH_EXTREME,
                    Charm.PROTECTION_ENERGY_EXTREME, Charm.PROTECTION_EARTH_EXTREME,
                    Charm.PROTECTION_ICE_EXTREME, Charm.PROTECTION_FIRE_EXTREME,
                    Charm.SPEED_EXTREME);

    /**
     * Only stores the context; widgets are built on the first open call.
     */
    public MarketWindow(GameContext gameContext) {
        this.gameContext = gameContext;
    }

    @Override
    public void open() {
        // update calls this every frame, so the whole build only runs on the first call.
        if (initialized) {
            // Every later call stops here, so the fields below keep their values between frames.
            return;
        }
        // The shared offer lists are emptied and GameSettings.refreshMarket is called before
        // building, so offers from an earlier visit are not listed.
        filterText = null;
        resetOffers();

        // The building is taken from the local player. If none is set, the window closes right
        // after super.open.
        player = GameScreen.getLocalPlayer();
        marketBuilding = player.currentMarket;
        super.open();

        selectedBuyOffer = selectedSellOffer = null;

        if (marketBuilding == null) {
            close();
            return;
        }

        Table window = createWindow(marketBuilding.getTitle(), 850f, 565, false, this, false, true);
        root.addActor(window);

        window.row().expandX();

        Table topBar = new Table(skin);
        topBar.setBackground("bar-10p");

        filterField = new VisTextField();
        filterField.setMessageText("Filter item name");

        //filter text-field change
        filterField.addListener(new FilterChangeListener(this));
        // FilterChangeListener rebuilds the lists on each edit; FilterKeyListener handles raw key
        // presses.
        filterField.addListener(new FilterKeyListener(this));
        topBar.add(filterField).padLeft(10).left().size(200, 30).padRight(20);

        //bank gold label
        bankGoldLabel = new Label("", skin);
        // The label stays empty until updateBankGold fills it at the end of open; it is placed in
        // the create panel further down.
        bankGoldLabel.setColor(Color.YELLOW);
        bankGoldLabel.setAlignment(Align.right);


        //MY OFFERS LISTS

        TextButton myOffersButton = new TextButton("My Offers", skin);
        myOffersButton.addListener(new MyOffersClickListener(this));

        TextButton historyOffersButton = new TextButton("History", skin);
        historyOffersButton.addListener(new HistoryClickListener(this));

        Table offersTable = new Table();
        offersTable.add(myOffersButton).center().size(150, 40).padBottom(5).padRight(10);
        offersTable.add(historyOffersButton).center().size(150, 40).padBottom(5).padLeft(10);
        topBar.add(offersTable).growX().center();

        window.add(topBar).height(60).growX().top().left();

        //CENTER LISTS

        window.row();
        // Layout: the left column holds the category and item lists; the right column holds the
        // sell-offers panel above the buy-offers panel, each 150 high.
        listsPanel = new Table();
        offersPanel = new Table();
        sellOffersPanel = new Table(skin);
        buyOffersPanel = new Table(skin);
        
        buyOffersPanel.setBackground("fw_window-1-result-10p");
        sellOffersPanel.setBackground("fw_window-1-result-10p");

        buyOffersPanel.defaults().pad(5);
        sellOffersPanel.defaults().pad(5);

        Table centerPanel = new Table(skin);

        centerPanel.add(listsPanel).left().top().padLeft(5).padRight(5);
        offersPanel.add(sellOffersPanel).padBottom(10).height(150).left().top().growX().row();
        offersPanel.add(buyOffersPanel).padBottom(10).height(150).left().top().growX();
        centerPanel.add(offersPanel).right().top().grow().padLeft(5).padRight(5);
        window.add(centerPanel).top().left().growX().colspan(2);


        selectedCategory = null;
        chargingSelected = false;

        if (listsPanel == null) {
            listsPanel = new Table(skin);
        }
        listsPanel.clearChildren();

        //categories
        categoryList = new VisTable();
        categoryList.clearChildren();

        // Every list uses the same scroll set-up: the list style, flick scrolling, always-visible
        // bars and scrolling on both axes.
        ScrollPane categoryListScroll = new ScrollPane(categoryList, skin, "list");
        categoryListScroll.setFlickScroll(true);
        categoryListScroll.setFadeScrollBars(false);

        categoryListScroll.setScrollingDisabled(false, false);

        // Categories are filled here, with filterText reset to null above, so every category and
        // the Charging entry are listed.
        rebuildCategoryList();
        this.listsPanel.add(categoryListScroll).height(150).width(200).padBottom(10)
                .row();

        //item TYPE list
        itemList = new VisTable();
        itemListScroll = new ScrollPane(itemList, skin, "list");
        itemListScroll.setFlickScroll(true);
        itemListScroll.setFadeScrollBars(false);
        itemListScroll.setScrollingDisabled(false, false);

        listsPanel.add(itemListScroll).height(150)
                .width(200).padBottom(10).row();

        //sell OFFERS LIST
        Table sellOffersBar = new Table(skin);
        sellOffersBar.add(new Label("Sell offers:", skin)).left();
        TextButton sellAmountButton = new TextButton("0", skin, "regular");
        // The slider starts at range 0 to 0 with step 1; refreshSliderRanges sets the real maximum
        // once an offer is picked.
        sellOfferSlider = new Slider(0, 0, 1f, false, skin);
        sellOfferSlider.addListener(new OfferSliderListener(this, sellAmountButton));

        sellAmountButton.addListener(new SellAmountInputListener(this));

        sellOffersBar.add(sellAmountButton).right().padRight(10).expandX().width(60).height(buttonHeight);
        sellOffersBar.add(sellOfferSlider).height(15).width(300).right().padRight(10);

        TextButton sellConfirmButton = new TextButton("Confirm", skin, "regular");
        // The sell-offers bar uses BuyConfirmClickListener, because confirming here buys from a
        // sell offer. The buy-offers bar below pairs with SellConfirmClickListener in the same
        // way.
        sellConfirmButton.addListener(new BuyConfirmClickListener(this, sellAmountButton));

        sellOffersBar.add(sellConfirmButton).height(buttonHeight).width(120);

        sellOffersPanel.add(sellOffersBar).expandX().fill().padTop(10).row();

        sellOffersList = new VisTable();
        sellOffersScroll = new ScrollPane(sellOffersList, skin, "list");
        sellOffersScroll.setFlickScroll(true);
        sellOffersScroll.setFadeScrollBars(false);
        sellOffersScroll.setScrollingDisabled(false, false);

        sellOffersPanel.add(sellOffersScroll).height(80).growX().padTop(10).row();
        // No item is selected at this point, so only the filler row is added.
        populateSellOffers();

        //BUY OFFERS LIST
        Table buyOffersBar = new Table(skin);
        buyOffersBar.add(new Label("Buy offers:", skin)).left();
        TextButton buyAmountButton = new TextButton("0", skin, "regular");
        buyOfferSlider = new Slider(0, 0, 1f, false, skin);
        buyOfferSlider.addListener(new OfferSliderListener(this, buyAmountButton));

        buyAmountButton.addListener(new BuyAmountInputListener(this));

        buyOffersBar.add(buyAmountButton).right().padRight(10).expandX().width(60).height(buttonHeight);
        buyOffersBar.add(buyOfferSlider).height(15).width(300).right().padRight(10);

        TextButton buyConfirmButton = new TextButton("Confirm", skin, "regular");
        // Confirming in the buy-offers bar sells into the selected buy offer.
        buyConfirmButton.addListener(new SellConfirmClickListener(this, buyAmountButton));
        buyOffersBar.add(buyConfirmButton).height(buttonHeight).width(120);

        buyOffersPanel.add(buyOffersBar).expandX().fill().padTop(10).row();

        buyOffersList = new VisTable();
        buyOffersScroll = new ScrollPane(buyOffersList, skin, "list");
        buyOffersScroll.setFlickScroll(true);
        buyOffersScroll.setFadeScrollBars(false);
        buyOffersScroll.setScrollingDisabled(false, false);

        buyOffersPanel.add(buyOffersScroll).height(80).growX().padTop(10).row();

        populateBuyOffers();

        // Runs only after itemList and both offer lists exist, since it clears the offer lists and
        // fills itemList. With no filter, category or charging choice, it adds only the filler
        // row.
        rebuildItemList();
        window.row();

        //DETAIL PANEL
        detailPanel = new Table(skin);

        itemNameLabel = new Label("", skin);
        itemLevelLabel = new Label("", skin);
        itemDescriptionLabel = new Label("", skin);

        itemNameLabel.setWrap(true);
        itemNameLabel.setColor(Color.WHITE);

        itemLevelLabel.setWrap(true);
        itemLevelLabel.setColor(Color.SKY);

        itemDescriptionLabel.setWrap(true);
        itemDescriptionLabel.setColor(Color.SKY);

        Table itemInfoPanel = new Table(skin);
        itemInfoPanel.defaults().padTop(0).align(Align.top);

        itemInfoPanel.setBackground("fw_window-1-result-10p");

        this.detailPanel.add(itemInfoPanel).left().top().width(200).padRight(10).growY();

        itemImageButton = ButtonFactory.createImageButton();
        // Clicking the icon opens the detail window for selectedItem; each item click replaces the
        // icon image.
        itemImageButton.addListener(new ItemImageClickListener(this));

        itemInfoPanel.add(itemImageButton).size(ButtonFactory.buttonSize / 1.2f).left().padRight(10);

        Table levelDescriptionTable = new Table();
        itemInfoPanel.add(levelDescriptionTable).growX().row();

        //level and description
        levelDescriptionTable.add(itemLevelLabel).left().growX().row();
        levelDescriptionTable.add(itemDescriptionLabel).left().growX().row();

        itemInfoPanel.add(itemNameLabel).colspan(2).left().growX().row();

        // An empty growing row pushes the average price label to the bottom of the info panel.
        itemInfoPanel.add().growY().row();

        averagePriceLabel = new Label("", skin);
        averagePriceLabel.setWrap(true);
        averagePriceLabel.setColor(Color.YELLOW);

        itemInfoPanel.add(averagePriceLabel).colspan(2).left().growX();

        Table createPanel = new Table(skin);
        createPanel.defaults().padRight(5).padLeft(5);
        createPanel.setBackground("fw_window-1-result-10p");
        this.detailPanel.add(createPanel).left().pad(0).top().grow();

        createPanel.add(new Label("Create", skin)).left().padRight(10);

        TextButton sellButton = new TextButton("Sell", skin, "regular");
        TextButton buyButton = new TextButton("Buy", skin, "regular");

        // Sell mode and the blue Sell button are restored on every open.
        buyMode = false;
        sellButton.setColor(new Color(Color.BLUE));
        buyButton.setColor(new Color(Color.WHITE));

        sellButton.addListener(new SellModeClickListener(this, sellButton, buyButton));
        // Each mode listener gets its own button first and the other second, so it colours itself
        // blue and the other white.
        buyButton.addListener(new BuyModeClickListener(this, buyButton, sellButton));

        createPanel.add(sellButton).height(buttonHeight).width(60).padRight(5);
        createPanel.add(buyButton).height(buttonHeight).width(60).padRight(5);

        amountButton = new TextButton("0", skin, "regular");
        amountSlider = new Slider(0, 0, 1f, false, skin);
        amountSlider.addListener(new AmountSliderListener(this));

        amountButton.addListener(new AmountInputClickListener(this));

        createPanel.add(amountButton).right().padRight(10).expandX().width(60).height(buttonHeight);
        createPanel.add(amountSlider).height(15).width(180).right().padRight(5);

        selectPriceButton = new TextButton("Select Price", skin);
        selectPriceButton.addListener(new SelectPriceClickListener(this));

        createPanel.add(selectPriceButton).center().height(40).width(130).padBottom(5);

        createPanel.row();

        priceLabel = new Label("Price: ", skin);
        priceLabel.setColor(Color.YELLOW);
        totalLabel = new Label("Total: ", skin);

        createPanel.add(priceLabel).padRight(5).left().colspan(3);
        createPanel.add(totalLabel).padRight(5).left().colspan(2);

        createOfferButton = new TextButton("Create Offer", skin);
        createOfferButton.addListener(new CreateOfferClickListener(this));

        createPanel.add(createOfferButton).height(40).width(130).right().padBottom(5);
        createPanel.row();
        priceWarningLabel = new Label("", skin);
        priceWarningLabel.setColor(Color.YELLOW);
        priceWarningLabel.setWrap(true);

        createPanel.add().growY().row();
        createPanel.add(priceWarningLabel).growX().left().colspan(4);
        createPanel.add(bankGoldLabel).right().colspan(2);

        // Both calls need every label, button and slider to exist: updatePriceLabels writes
        // createOfferButton and the labels, and refreshSliderRanges reads the sliders.
        refreshSliderRanges();
        updatePriceLabels();

        window.add(this.detailPanel).left().grow().padBottom(5).padLeft(5).padRight(5).colspan(2);
        window.row();

        // Needs player, set earlier in open, and the label created above.
        updateBankGold();

    }

    /**
     * Empties the shared buy and sell offer lists and calls GameSettings.refreshMarket. It runs on
     * open and just before each offers request, so offers of the previously shown item are
     * dropped.
     */
    private static void resetOffers() {
        GameSettings.buyOffers().clear();
        GameSettings.sellOffers().clear();
        GameSettings.refreshMarket();
    }

    /**
     * Passes the new size on to the My Offers and History panels when they are open.
     */
    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        if (myOffersWindow != null) {
            myOffersWindow.resize(width, height);
        }
        if (historyWindow != null) {
            historyWindow.resize(width, height);
        }
    }

    /**
     * Checks the create-offer inputs in order: item, price, then amount when all is true. At the
     * first gap it shows a 6-second warning, flashes the matching widget and returns false. With
     * all false, a zero amount still passes, which the amount input dialog relies on.
     */
    final boolean validateOffer(boolean all) {
        if (selectedItem == null) {
            GameSettings.showMessage(Message.PLEASE_SELECT_ITEM.text,
                    Constants.MESSAGE_WARNING, 6f);
            highlightWidget(itemListScroll);
            return false;
        }
        if (unitPrice <= 0) {
            GameSettings.showMessage(Message.PLEASE_SELECT_PRICE.text,
                    Constants.MESSAGE_WARNING, 6f);
            highlightWidget(selectPriceButton);
            return false;
        }

        if (all && offerAmount <= 0) {
            GameSettings.showMessage(Message.PLEASE_SELECT_AMOUNT.text,
                    Constants.MESSAGE_WARNING, 6f);
            highlightWidgets(amountSlider, amountButton);
            return false;
        }
        return true;
    }

    /**
     * Flashes each given widget in turn; highlightWidget skips null entries.
     */
    static void highlightWidgets(Actor... activeWidgets) {
        for (Actor actor : activeWidgets) {
            highlightWidget(actor);
        }
    }

    /**
     * Blinks the actor yellow, then white, then pauses, 0.3 seconds per round and three rounds in
     * all. An actor already running any action is left alone, so rapid clicks do not stack blinks.
     */
    static void highlightWidget(Actor actor) {
        if (actor != null && !actor.hasActions()) {
            actor.addAction(Actions.repeat(3, Actions.sequence(
                    Actions.color(Color.YELLOW, .1f),
                    Actions.color(Color.WHITE, .1f),
                    Actions.delay(.1f))));
        }
    }

    /**
     * Recomputes each slider's maximum from the current selection. The value is read before the
     * new range is set and written back after it, so it stays where it still fits; setValue clamps
     * it into the range, so 40 with a new maximum of 25 becomes 25. Sliders that are not built yet
     * are skipped.
     */
    final void refreshSliderRanges() {

        if (amountSlider != null) {
            float value = amountSlider.getValue();
            amountSlider.setRange(0, maxAmount());
            amountSlider.setValue(value);
        }

        if (sellOfferSlider != null) {
            float value = sellOfferSlider.getValue();
            sellOfferSlider.setRange(0, maxSellAmount());
            sellOfferSlider.setValue(value);
        }

        if (buyOfferSlider != null) {
            float value = buyOfferSlider.getValue();
            buyOfferSlider.setRange(0, maxBuyAmount());
            buyOfferSlider.setValue(value);
        }

    }

    /**
     * How many units can be bought from the selected sell offer: the smaller of its quantity and
     * the whole units that bank gold pays for. For example, quantity 30, price 250 and gold 5000
     * give min(30, 20) = 20. Returns 0 without both an item and an offer.
     */
    final float maxSellAmount() {
        if (selectedItem != null && selectedSellOffer != null) {
            return (float) Math.min(
                    selectedSellOffer.quantity,
                    Math.floor((double) player.bank.gold
                            / selectedSellOffer.price));
        }
        return 0;
    }

    /**
     * How many units can be sold into the selected buy offer: the smaller of its quantity and what
     * the player holds. For COIN the holding is bank coins; otherwise it is the count in the
     * market account's bank. Returns 0 without both an item and an offer.
     */
    final float maxBuyAmount() {
        if (selectedItem != null && selectedBuyOffer != null) {
            if (selectedItem.equals(ItemType.COIN)) {
                return Math.min(selectedBuyOffer.quantity, player.bank.coins);
            }

            return Math.min(selectedBuyOffer.quantity, player.bank.countItem(selectedItem, marketBuilding.account.bankId));
        }
        return 0;
    }

    /**
     * Upper bound for a new offer. Buying: the whole units that bank gold covers at unitPrice,
     * capped at 2000 for stackable items and 100 otherwise, and 0 while no price is set; for
     * example, gold 1000 at price 30 gives floor(33.3) = 33. Selling: bank coins for COIN, capped
     * at 2000; otherwise the count in the market account's bank, with the same 2000 or 100 cap.
     */
    final float maxAmount() {
        if (selectedItem != null) {
            if (buyMode) {
                if (unitPrice > 0) {
                    if (selectedItem.stackable) {
                        return (int) Math.min(2000, Math.floor((double) player.bank.gold / unitPrice));
                    }
                    return (int) Math.min(100, Math.floor((double) player.bank.gold / unitPrice));
                }
                return 0;
            } else {
                if (selectedItem.equals(ItemType.COIN)) {
                    return Math.min(2000, player.bank.coins);
                }

                if (selectedItem.stackable) {
                    return Math.min(2000, player.bank.countItem(selectedItem, marketBuilding.account.bankId));
                }

                return Math.min(100, player.bank.countItem(selectedItem, marketBuilding.account.bankId));
            }
        }
        return 0;
    }

    /**
     * Redraws price and total from unitPrice and offerAmount, then refreshes slider ranges and the
     * price warning. The button is set white first, so it only stays grey while the price or the
     * amount is 0.
     */
    final void updatePriceLabels() {

        createOfferButton.setColor(Color.WHITE);

        if (unitPrice != 0) {

            priceLabel.setText("Price: " + GoldFormatter.format(unitPrice));

            if (offerAmount != 0) {
                // The product is taken as a long so large totals fit; for example, 2000 units at
                // 5,000,000 each is 10,000,000,000, past the int range.
                long total = (long) unitPrice * offerAmount;
                totalLabel.setText("Total: " + GoldFormatter.format(total));
            } else {
                totalLabel.setText("Total: ");
                createOfferButton.setColor(defaultTextColor);
            }

        } else {
            priceLabel.setText("Price: ");
            totalLabel.setText("Total: ");
            createOfferButton.setColor(defaultTextColor);
        }

        refreshSliderRanges();
        updatePriceWarning();
    }

    /**
     * Rebuilds the category labels for the current filterText. Clicking a label marks it white,
     * turns the previous one back to the default colour, clears selectedItem and rebuilds the item
     * list for that category.
     */
    final void rebuildCategoryList() {

        categoryList.clearChildren();

        // This test runs the other way round from the category test: the filter must be a piece of
        // the word charging, so charg shows the entry and chargingx hides it.
        if (filterText == null || "charging".contains(filterText)) {
            final Label charging = new Label("Charging", skin);
            charging.setColor(new Color(defaultTextColor));
            charging.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (selectedCategoryLabel != null) {
                        selectedCategoryLabel.setColor(new Color(defaultTextColor));
                    }

                    charging.setColor(new Color(Color.WHITE));
                    selectedCategoryLabel = charging;

                    // Charging is a pseudo-category, so selectedCategory is cleared and
                    // chargingSelected is set instead.
                    selectedCategory = null;
                    selectedItem = null;
                    chargingSelected = true;

                    rebuildItemList();
                }
            });
            categoryList.add(charging).left().top().expandX().fillX().row();
        }

        for (final ItemCategory category : categories) {

            // A category is kept when its lower-cased label contains the filter.
            if (filterText != null && !category.label.toLowerCase().contains(filterText)) {
                continue;
            }

            final Label label = new Label(category.label, skin);
            label.setColor(new Color(defaultTextColor));
            label.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (selectedCategoryLabel != null) {
                        selectedCategoryLabel.setColor(new Color(defaultTextColor));
                    }

                    label.setColor(new Color(Color.WHITE));
                    selectedCategoryLabel = label;

                    selectedCategory = category;
                    selectedItem = null;
                    chargingSelected = false;
                    rebuildItemList();
                }
            });
            categoryList.add(label).left().top().expandX().fillX().row();
        }
        // An empty growing row pushes the labels to the top of the scroll pane.
        categoryList.add().expandY().row();
    }

    /**
     * Rebuilds the item list and empties both offer lists and their selections. Name matches among
     * marketable items come first, with a ---- line after the last one, then the items of the
     * chosen category. With Charging chosen or a filter set and no category, it instead lists the
     * clovers and, for each extreme charm that passes, a header followed by the marketable items
     * that charm charges.
     */
    final void rebuildItemList() {

        clearOfferLists();
        itemList.clearChildren();

        List<ItemType> items = new ArrayList<>();

        // These tell addItemLabels where to draw the ---- line after the name matches; -1 means no
        // line.
        boolean filterList = false;
        int filterListSize = -1;

        if (filterText != null) {
            for (ItemType itemType : ItemType.values()) {
                if (itemType.marketable && itemType.name.toLowerCase().contains(filterText)) {
                    items.add(itemType);
                    filterList = true;
                }
            }
        }

        // For example, a filter matching 3 items gives filterListSize 3, so the line goes after
        // the third label.
        if(filterList){
            filterListSize = items.size();
        }

        // Category items are appended after any name matches, so with both a filter and a category
        // the list shows matches, the line, then the category.
        if (selectedCategory != null) {
            for (int i = 0; i < ItemType.values().length; i++) {
                ItemType itemType = ItemType.values()[i];
                if (itemType.category.equals(selectedCategory) && itemType.marketable) {
                    items.add(itemType);
                }
            }
        } else if (chargingSelected || filterText != null) {

            boolean hasLabel = false;

            // With a filter, the matching clovers are written out together with the name matches,
            // the line falling between them. The separator state is then spent, so no later group
            // draws it again.
            if (filterText != null) {
                if (ItemType.CLOVER.name.toLowerCase().contains(filterText)) {
                    items.add(ItemType.CLOVER);
                }
                if (ItemType.FOUR_LEAF_CLOVER.name.toLowerCase().contains(filterText)) {
                    items.add(ItemType.FOUR_LEAF_CLOVER);
                }
                if(!items.isEmpty() ){
                    addItemLabels(items, filterList, filterListSize);
                    filterList = false;
                    filterListSize = 0;
                    items.clear();
                }
            }

            // hasLabel makes the All Charging header and the two clovers appear once, just before
            // the first charm that passes.
            for (Charm charm : extremeCharms) {
                if (charm.rarity.equals(Rarity.EXTREME)) {

                    //charm name filter
                    if (filterText != null) {
                        // A charm passes the filter by its name followed by the word charging, or
                        // by the name of any item it charges other than the clovers. The filter
                        // charging therefore passes every charm in the list.
                        boolean skip = !(charm.label.getName().toLowerCase() + " charging").contains(filterText);
                        if (skip) {
                            for (ChargeEntry ch : charm.entries) {
                                if (!ch.item.equals(ItemType.CLOVER) && !ch.item.equals(ItemType.FOUR_LEAF_CLOVER)) {
                                    //item name filter
                                    if (skip && ch.item.name.toLowerCase().contains(filterText)) {
                                        skip = false;
                                    }
                                }
                            }
                        }
                        if(skip){
                            continue;
                        }
                    }

                    if (!hasLabel) {
                        hasLabel = true;
                        itemList.add(" - All Charging").left().top().expandX().fillX().row();
                        items.add(ItemType.CLOVER);
                        items.add(ItemType.FOUR_LEAF_CLOVER);

                        addItemLabels(items, filterList, filterListSize);
                        items.clear();
                    }

                    itemList.add(" - " + charm.label.getName() + " Charging").left().top()
                            .expandX().fillX().row();
                    // Clovers are left out because the All Charging group already lists them;
                    // non-marketable items and repeats are skipped too.
                    for (ChargeEntry ch : charm.entries) {
                        if (!ch.item.equals(ItemType.CLOVER) && !ch.item.equals(ItemType.FOUR_LEAF_CLOVER)) {
                            if (ch.item.marketable && !items.contains(ch.item)) {
                                items.add(ch.item);
                            }
                        }
                    }
                    // Each charm group is written at once and items is cleared before the next
                    // charm.
                    addItemLabels(items, false, 0);
                    filterList = false;
                    filterListSize = 0;
                    itemList.add().expandY().row();
                    items.clear();
                }
            }

            // With only Charging chosen the list is complete here; with a filter, control falls
            // through to the closing filler row.
            if (filterText == null) {
                return;
            }

        }


        addItemLabels(items, filterList, filterListSize);
        itemList.add().expandY().row();

    }

    /**
     * Adds one clickable label per item. The label is the name, plus the held amount in brackets
     * when above zero, a + or - prefix for chargeable items, and indentation for child items.
     * Child items get a label only while their parent or a sibling is selected, which makes a
     * chargeable item expand in place when clicked.
     */
    private void addItemLabels(List<ItemType> items, boolean filterList, int filterListSize) {
        int filterListCounter = 0;
        for(final ItemType item : items) {

            // The counter advances before any skip, so hidden child items still count toward the
            // separator position.
            filterListCounter++;

            // Counted in the bank of the market's account; COIN uses the bank coin total instead.
            long amount = player.bank.countItem(item, marketBuilding.account.bankId);
            if(item.equals(ItemType.COIN)){
                amount = player.bank.coins;
            }

            String label = item.name + (amount > 0 ? " ("+amount+")" : "");
            if(ItemType.isChargeable(item)){
                // The prefix is - when the item or one of its children is selected, otherwise +;
                // for example, selecting a child of A also shows A with -.
                if(item.equals(selectedItem) || (selectedItem != null && selectedItem.parent != null && item.equals(selectedItem.parent))){
                    label = " - " + label;
                }else{
                    label = " + " + label;
                }
            }

            if(item.parent != null){
                label = "    " + label;
            }

            final Label itemLabel = new Label(label, skin);
            itemLabel.setColor(new Color(defaultTextColor));

            // Labels are new objects on every rebuild, so the selected item is marked again here
            // to keep its highlight.
            if(item.equals(selectedItem)){
                itemLabel.setColor(new Color(Color.WHITE));
                selectedItemLabel = itemLabel;
            }

            // Children of another parent get no label at all, so a collapsed group shows only its
            // + parent.
            if(item.parent != null){
                if(!(item.parent.equals(selectedItem) || (selectedItem != null && selectedItem.parent != null && item.parent.equals(selectedItem.parent)))){
                    continue;
                }else {
                    itemLabel.setVisible(true);
                }
            }


            itemLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    // Clicking the item that is already selected starts no rebuild or request.
                    if(item.equals(selectedItem)) {
                        //do nothing
                        return;
                    }

                    // The warning for COIN shows while the config flag is on; the first answer
                    // turns it off through SellableGemsDialogListener. Selection goes ahead
                    // whatever is answered.
                    if(item.equals(ItemType.COIN) && GameSettings.config().sellableGemsWarning.get()){
                        DimDialogs.showConfirmDialog(root, "Sellable Gems", "Warning: " + Message.SELLABLE_GEMS_WARNING.text, new String[]{"Ok and don't show again", "Ok"}, new Integer[]{1, 0}, new SellableGemsDialogListener());
                    }

                    if (selectedItemLabel != null) {
                        selectedItemLabel.setColor(new Color(defaultTextColor));
                    }

                    itemLabel.setColor(new Color(Color.WHITE));
                    selectedItemLabel = itemLabel;

                    selectedItem = item;

                    // Detail panel: name, level only when above 0, description, and an icon drawn
                    // from a one-unit stack and sized down by 1.2.
                    itemNameLabel.setText(item.name);
                    itemLevelLabel.setText(item.level > 0 ? "Level " + item.level : "");
                    itemDescriptionLabel.setText(GameSettings.describeItem(selectedItem));
                    itemImageButton.getStyle().imageUp = new ItemStack(1, selectedItem).createDrawable();
                    itemImageButton.getStyle().imageUp.setMinWidth(ButtonFactory.iconSize / 1.2f);
                    itemImageButton.getStyle().imageUp.setMinHeight(ButtonFactory.iconSize / 1.2f);
                    // The offers request is debounced: update sends it after 1.5 seconds. Quick
                    // clicks across items restart the timer, so only the last item is requested.
                    refreshTimer = 0;
                    // update sends the offers request for this item once refreshTimer passes 1.5
                    // seconds.
                    refreshPending = true;
                    // Rebuilding shows the new item's children and prefixes and also empties both
                    // offer lists. That is why the Loading text is added after it.
                    rebuildItemList();
                    updatePriceWarning();

                    if (sellOffersList != null) {
                        sellOffersList.clearChildren();
                        sellOffersList.add(new Label("Loading...", skin)).left()
                                .top().expandX().row();
                        sellOffersList.add().expandY().row();
                    }
                    if (buyOffersList != null) {
                        buyOffersList.clearChildren();
                        buyOffersList.add(new Label("Loading...", skin)).left()
                                .top().expandX().row();
                        buyOffersList.add().expandY().row();
                    }

                    // The offer selections were just cleared, so both offer sliders drop to a
                    // maximum of 0, while amountSlider follows the new item.
                    refreshSliderRanges();
                }
            });

            itemList.add(itemLabel).left().top().expandX().fillX().row();
            // For example, with filterListSize 3 the line follows only the third item.
            if(filterList){
                if (filterListSize != -1 && filterListSize == filterListCounter) {
                    itemList.add(new Label("----", skin)).left().top().expandX().fillX().row();
                }
            }
        }
    }


    /**
     * Shows the PriceHistory average for the selected item and rates unitPrice against it: above
     * 1.5 times is too high, above 1.2 high, below 0.5 too low, below 0.8 low. For example, with
     * an average of 100, a price of 130 shows High Price! and 160 shows the warning. With no price
     * or no history the warning is empty; with no item nothing changes.
     */
    final void updatePriceWarning () {

        if (selectedItem != null) {
            averagePrice = 0;

            if (PriceHistory.hasHistory(selectedItem)) {

                averagePrice = PriceHistory.averagePrice(selectedItem, 1, false);
                averagePriceLabel.setText("Avg price: "
                        + GoldFormatter.format(averagePrice));

                // The checks run from the widest band inward, so a price past 1.5 times never
                // falls to the milder text.
                if (unitPrice != 0 && unitPrice > averagePrice * 1.5f) {
                    priceWarningLabel.setText("WARNING: Price too high!");
                } else if (unitPrice != 0 && unitPrice > averagePrice * 1.2f) {
                    priceWarningLabel.setText("High Price!");
                } else if (unitPrice != 0 && unitPrice < averagePrice * .5f) {
                    priceWarningLabel.setText("WARNING: Price too low!");
                } else if (unitPrice != 0 && unitPrice < averagePrice * .8f) {
                    priceWarningLabel.setText("Low price!");
                } else {
                    priceWarningLabel.setText("");
                }

            } else {
                averagePriceLabel.setText("Avg price:");
                priceWarningLabel.setText("");
            }

        }
    }

    /**
     * Drops both offer selections and empties both lists; the null checks allow calls before the
     * lists exist.
     */
    private void clearOfferLists () {
        selectedSellOffer = selectedBuyOffer = null;
        if (sellOffersList != null) {
            sellOffersList.clearChildren();
        }
        if (buyOffersList != null) {
            buyOffersList.clearChildren();
        }
    }

    /**
     * Lists the shared sell offers for selectedItem as quantity, price and total; for example, 5
     * units at 200 show a total of 1000. Clicking one selects it and recomputes sellOfferSlider's
     * maximum. With no item selected, only the filler row is added.
     */
    private void populateSellOffers () {
        selectedSellOffer = null;
        sellOffersList.clearChildren();
        Iterator<Offer> iterator = GameSettings.sellOffers().iterator();
        while (iterator.hasNext()) {
            final Offer offer = iterator.next();

            // Offers for other items remain in the shared list but are not shown.
            if (selectedItem == null || offer.itemId != selectedItem.id) {
                continue;
            }

            // Quantity and price are held as longs, so the total is computed in long arithmetic.
            final long quantity = offer.quantity;
            final long price = offer.price;
            String labelString = quantity + " for "
                    + GoldFormatter.format(price) + " gold. " + "(Total: "
                    + GoldFormatter.format(quantity * price) + " gold)";
            final Label label = new Label(labelString, skin);
            label.setColor(new Color(defaultTextColor));
            label.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (sellOfferLabel != null) {
                        sellOfferLabel.setColor(new Color(defaultTextColor));
                    }
                    sellOfferLabel = label;
                    label.setColor(new Color(Color.WHITE));
                    selectedSellOffer = offer;
                    refreshSliderRanges();
                }
            });
            sellOffersList.add(label).left().top().expandX().row();
        }
        sellOffersList.add().expandY().row();
    }

    /**
     * Same as populateSellOffers, but for buy offers: a click sets selectedBuyOffer and
     * buyOfferSlider's range.
     */
    private void populateBuyOffers () {
        selectedBuyOffer = null;
        buyOffersList.clearChildren();
        Iterator<Offer> iterator = GameSettings.buyOffers().iterator();
        while (iterator.hasNext()) {
            final Offer offer = iterator.next();
            if (selectedItem == null || offer.itemId != selectedItem.id) {
                continue;
            }
            final long quantity = offer.quantity;
            final long price = offer.price;
            String labelString = quantity + " for "
                    + GoldFormatter.format(price) + " gold. " + "(Total: "
                    + GoldFormatter.format(quantity * price) + " gold)";
            final Label label = new Label(labelString, skin);
            label.setColor(new Color(defaultTextColor));
            label.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (buyOfferLabel != null) {
                        buyOfferLabel.setColor(new Color(defaultTextColor));
                    }
                    buyOfferLabel = label;
                    label.setColor(new Color(Color.WHITE));
                    selectedBuyOffer = offer;
                    refreshSliderRanges();
                }
            });
            buyOffersList.add(label).left().top().expandX().row();
        }
        buyOffersList.add().expandY().row();
    }

    /**
     * open runs first so the window is built lazily. It returns immediately after the first
     * time.
     */
    @Override
    public void update() {
        // On frames after the first, open returns immediately.
        open();

        // Closes when there is no building, when it is on another layer than the player, or when
        // GameScreen.distance to it is above 9.
        if (!(marketBuilding != null &&
                marketBuilding.getLayer() == GameScreen.getLocalPlayer()
                        .getLayer() && GameScreen.distance(GameScreen.getLocalPlayer(), marketBuilding) <= 9)) {
            close();
            return;
        }

        // fullRefresh rebuilds every list and label; bankChanged only refreshes the gold label and
        // the slider limits.
        if (player.fullRefresh) {
            rebuildItemList();
            updateBankGold();
            populateSellOffers();
            populateBuyOffers();
            refreshSliderRanges();
            updatePriceWarning();
        } else if (player.bankChanged) {
            updateBankGold();
            refreshSliderRanges();
        }

        // The timer advances every frame but is only checked while a request is pending.
        refreshTimer += App.clock.delta();
        if (refreshPending) {

            if (refreshTimer > 1.5f) {
                refreshPending = false;
                // Offers for the previous item are cleared just before the new request goes out.
                resetOffers();

                // With no item selected, the pending request ends after the clear and nothing is
                // sent.
                if (selectedItem != null) {
                    try {
                        if (marketBuilding != null && marketBuilding.account != null) {
                            MarketOffersRequest request = new MarketOffersRequest();
                            request.itemId = selectedItem.id;
                            request.accountId = marketBuilding.account.id;
                            GameContext.server.connection.send(request);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Child panels update after this window and before the flags are reset, so they see the
        // same flags this frame.
        super.update();
        if (myOffersWindow != null) {
            this.myOffersWindow.update();
        }

        if (historyWindow != null) {
            this.historyWindow.update();
        }
        // The refresh flags are one-shot: every reader has seen them this frame.
        player.fullRefresh = player.bankChanged = player.offersDirty = false;
    }

    private void updateBankGold() {
        // Shows bank gold through GoldFormatter; called on open, on fullRefresh and on
        // bankChanged.
        bankGoldLabel.setText("Bank Gold: " + GoldFormatter.format(player.bank.gold));
    }

    /**
     * Resets the offer inputs and selection, clears player.currentMarket and closes and forgets
     * both child panels. Does nothing until the window has been built.
     */
    @Override
    public void close() {
        if (initialized) {
            unitPrice = 0;
            offerAmount = 0;
            selectedItem = null;
            chargingSelected = false;
            // With currentMarket cleared, the next open finds no market until one is set on the
            // player again.
            player.currentMarket = null;

            Profiler.reset();

            super.close();

            if (myOffersWindow != null) {
                if (myOffersWindow.parent != null) {
                    myOffersWindow.parent = null;
                }
                myOffersWindow.close();
            }
            clearMyOffersWindow();

            if (historyWindow != null) {
                if (historyWindow.marketBuilding != null) {
                    historyWindow.marketBuilding = null;
                }
                historyWindow.close();
            }
            clearHistoryWindow();
        }

    }

    /**
     * Forgets the My Offers panel so that the next button click creates a new one.
     */
    public final void clearMyOffersWindow() {
        if (myOffersWindow != null) {
            myOffersWindow = null;
        }
    }

    /**
     * Forgets the History panel so that the next button click creates a new one.
     */
    public final void clearHistoryWindow() {
        if (historyWindow != null) {
            historyWindow = null;
        }
    }
}
