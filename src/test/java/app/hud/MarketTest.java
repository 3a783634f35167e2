/*
 * Drives the market window headlessly. Before all tests a no-op GL, a fixed one-second clock and a
 * client that records outgoing packets are installed; before each test a market building packet
 * and a bank packet go through MarketPacketHandler, then the window is built and updated once.
 * Tests act through the widget tree, calling ClickListeners directly and firing ChangeEvents at
 * dialog buttons, and feed server answers to MarketPacketHandler followed by an update. Results
 * are read from label texts, slider limits, actions that flash a widget and the packets in sent.
 * With the fixed clock each update stands for one second, so delays are counted in updates.
 */
package app.hud;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kotcrab.vis.ui.widget.VisValidatableTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The market as the HUD opens it (headless, a GL that does nothing), fed the server's packets. */
class MarketTest {
    static final List<Object> sent = new ArrayList<>();
    Player player;
    MarketWindow market;

    @BeforeAll
    static void headless() {
        if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
        // Unlike the map test's proxy, this one writes 1 into every IntBuffer argument and answers
        // boolean calls with true.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (p, m, args) -> {
            for (Object arg : args == null ? new Object[0] : args) if (arg instanceof IntBuffer) ((IntBuffer) arg).put(0, 1);
            Class<?> type = m.getReturnType();
            return type == int.class ? 1 : type == boolean.class ? true : type == String.class ? "" : type == float.class ? 0f : null;
        });
        GameContext.server = new GameClient();
        GameContext.server.connection = new Connection(GameClient.newContext()) {
            public int send(Object object) { sent.add(object); return 1; }
        };
        // Each update sees a one-second delta, so a timed delay in the window passes after a fixed
        // number of updates.
        App.clock = new App.Clock() {
            public float delta() { return 1f; }
        };
    }

    @AfterAll
    static void realClock() {
        // Puts back a default clock so later test classes do not run on the fixed delta.
        App.clock = new App.Clock();
    }

    @BeforeEach
    void atTheMarket() {
        // GameWorld holds the local player statically; each test gets a new one so positions and
        // flags do not carry over.
        GameWorld.setLocalPlayer(player = new Player());
        MarketPacket building = new MarketPacket();
        building.title = "Depot Market";
        building.name = "Depot";
        building.account = new MarketAccount();
        building.account.id = 7;
        // bankId 1 ties the account to the bank entry that bank fills under key 1; id 7 is the
        // accountId the requests below carry.
        building.account.bankId = 1;
        MarketPacketHandler.handle(building);
        bank(1000);
        market = new MarketWindow(new GameContext());
        market.update();
        // Clears what the first update sent, so tests count only their own packets.
        sent.clear();
    }

    void bank(long gold) {
        BankPacket packet = new BankPacket();
        packet.bank = new Bank();
        packet.bank.gold = gold;
        // Items are keyed by bank id and then item id; these 40 pelts are behind the "Wolf Pelt
        // (40)" label and the sell caps.
        packet.bank.items.put(1, new HashMap<>(Map.of(ItemType.WOLF_PELT.id, 40L)));
        MarketPacketHandler.handle(packet);
    }

    /** The server's answer to the offers request: one sell and one buy offer of wolf pelts. */
    void offers(long... recentPrices) {
        MarketOffersPacket packet = new MarketOffersPacket();
        packet.itemId = ItemType.WOLF_PELT.id;
        packet.sellOffers.add(offer(1, 50, 120));
        packet.buyOffers.add(offer(2, 30, 80));
        packet.recentPrices = recentPrices;
        MarketPacketHandler.handle(packet);
        market.update();
    }

    static Offer offer(int id, long quantity, long price) {
        Offer offer = new Offer();
        offer.id = id;
        offer.itemId = ItemType.WOLF_PELT.id;
        offer.quantity = quantity;
        offer.price = price;
        return offer;
    }

    void pickWolfPelts() {
        click(find(market, "Creature Products"));
        click(find(market, "Wolf Pelt (40)"));
    }

    /** Picks the item, waits out the request delay and gets the offers. */
    void pickWolfPeltsAndGetOffers(long... recentPrices) {
        pickWolfPelts();
        market.update();
        market.update();
        offers(recentPrices);
    }

    /**
     * Collects actors depth first, each parent before its children, which sets the order that
     * find, confirm and texts rely on.
     */
    static List<Actor> all(Group group, List<Actor> into) {
        for (Actor actor : group.getChildren()) {
            into.add(actor);
            if (actor instanceof Group) all((Group) actor, into);
        }
        return into;
    }

    static List<String> texts(Group group) {
        List<String> texts = new ArrayList<>();
        for (Actor actor : all(group, new ArrayList<>())) if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
        return texts;
    }

    /** The first label showing the text, or the button it labels. */
    static Actor find(HudBase window, String text) {
        for (Actor actor : all(window.stage.getRoot(), new ArrayList<>())) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
                // Returns the enclosing TextButton when the label is its text, so a click reaches
                // the button's listeners; null when no label matches.
                return actor.getParent() instanceof TextButton ? actor.getParent() : actor;
            }
        }
        return null;
    }

    <T extends Actor> List<T> each(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor actor : all(market.stage.getRoot(), new ArrayList<>())) if (type.isInstance(actor)) found.add(type.cast(actor));
        return found;
    }

    Actor confirm(int index) {
        // Confirm buttons in tree order: index 0 accepts a sell offer and index 1 a buy offer in
        // the tests below.
        return each(TextButton.class).stream().filter(b -> b.getText().toString().equals("Confirm")).toList().get(index);
    }

    static void click(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            // Calls clicked directly with an empty event at (0, 0), bypassing stage hit testing;
            // listeners other than ClickListener are not reached.
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
        }
    }

    /** Presses a dialog button (VisUI's dialog buttons answer a ChangeEvent). */
    static void press(HudBase window, String button) {
        // Throws a NullPointerException if no label shows the button text.
        find(window, button).fire(new ChangeListener.ChangeEvent());
    }

    static <T> T last(Class<T> type) {
        // Scans from the end, so the newest packet of the type wins; null if none was sent.
        for (int i = sent.size() - 1; i >= 0; i--) if (type.isInstance(sent.get(i))) return type.cast(sent.get(i));
        return null;
    }

    @Test
    void opensAtTheMarketBuildingAndClosesBeyondNineTiles() {
        assertNotNull(find(market, "Depot Market"));
        assertNotNull(find(market, "Bank Gold: 1,000"));
        // At x = 9 * 32 = 288 the window stays initialized; at 10 * 32 = 320 the next update
        // closes it and clears currentMarket.
        player.x = 9 * 32;
        market.update();
        assertTrue(market.initialized);
        player.x = 10 * 32;
        market.update();
        assertFalse(market.initialized);
        assertNull(player.currentMarket);
    }

    @Test
    void categoryAndFilterListTheMatchingItems() {
        click(find(market, "Creature Products"));
        assertTrue(texts(market.stage.getRoot()).containsAll(List.of("Wolf Pelt (40)", "Spider Silk")));
        market.filterField.setText("drain");
        market.filterField.fire(new ChangeListener.ChangeEvent());
        List<String> texts = texts(market.stage.getRoot());
        assertTrue(texts.containsAll(List.of(" + Drain Stone", " - All Charging", "Clover", " - Mana Drain Charging", " - Life Drain Charging")));
        assertFalse(texts.contains("Creature Products") || texts.contains("    Charged Drain Stone"));
    }

    @Test
    void pickingAnItemRequestsItsOffersOnceAfterTheDelay() {
        pickWolfPelts();
        assertTrue(texts(market.sellOffersList).contains("Loading..."));
        // Nothing is sent after the first update, and the single request has gone out by the
        // third.
        market.update();
        assertTrue(sent.isEmpty());
        market.update();
        market.update();
        assertEquals(1, sent.size());
        MarketOffersRequest request = (MarketOffersRequest) sent.get(0);
        assertEquals(List.of(ItemType.WOLF_PELT.id, 7), List.of(request.itemId, request.accountId));
        // Totals are quantity times price: 50 * 120 = 6,000 and 30 * 80 = 2,400.
        offers();
        assertEquals(List.of("50 for 120 gold. (Total: 6,000 gold)"), texts(market.sellOffersList));
        assertEquals(List.of("30 for 80 gold. (Total: 2,400 gold)"), texts(market.buyOffersList));
    }

    @Test
    void buysFromASellOfferUpToWhatTheBankGoldPays() {
        pickWolfPeltsAndGetOffers();
        click(find(market, "50 for 120 gold. (Total: 6,000 gold)"));
        market.update();
        assertFalse(player.fullRefresh || player.bankChanged || player.offersDirty);
        // The buy cap is bank gold over unit price, rounded down: 1,000 / 120 = 8.33 gives 8.
        assertEquals(8, market.sellOfferSlider.getMaxValue());
        market.sellOfferSlider.setValue(3);
        click(confirm(0));
        // The question's price is amount times unit price: 3 * 120 = 360.
        assertNotNull(find(market, "Do you want to buy 3 Wolf Pelt for 360 gold? "));
        press(market, "Yes");
        AcceptOfferPacket accept = last(AcceptOfferPacket.class);
        assertEquals(List.of(true, 3, 7, 1), List.of(accept.buy, accept.amount, accept.accountId, accept.offerId));
        click(confirm(0));
        offers(); // a refresh while the dialog is open drops the selection
        press(market, "Yes");
        // No second accept goes out, so the last AcceptOfferPacket is still the first one.
        assertSame(accept, last(AcceptOfferPacket.class));
    }

    @Test
    void sellsIntoABuyOfferUpToWhatTheBankHolds() {
        pickWolfPeltsAndGetOffers();
        click(find(market, "30 for 80 gold. (Total: 2,400 gold)"));
        // The sell cap is the smaller of the offer's 30 and the 40 pelts in the bank.
        assertEquals(30, market.buyOfferSlider.getMaxValue());
        market.buyOfferSlider.setValue(30);
        click(confirm(1));
        press(market, "Yes");
        AcceptOfferPacket accept = last(AcceptOfferPacket.class);
        assertEquals(List.of(false, 30, 2), List.of(accept.buy, accept.amount, accept.offerId));
    }

    @Test
    void anOfferHiddenByTheFilterIsNoLongerSelected() {
        pickWolfPeltsAndGetOffers();
        click(find(market, "30 for 80 gold. (Total: 2,400 gold)"));
        market.buyOfferSlider.setValue(3);
        // The filter "pot" hides the pelt offer, so confirming flashes the buy list and opens no
        // dialog.
        market.filterField.setText("pot");
        market.filterField.fire(new ChangeListener.ChangeEvent());
        click(confirm(1));
        assertTrue(market.buyOffersScroll.hasActions());
        assertNull(find(market, "Yes"));
    }

    @Test
    void closingTheFriendsListLeavesTheMarketOpenable() {
        // A friends panel is opened and closed first; a new market window must still reach opened
        // on its first update.
        FriendsPanel friends = new FriendsPanel(new HudController(), null, new GameContext());
        friends.update();
        friends.close();
        MarketWindow again = new MarketWindow(new GameContext());
        again.update();
        assertTrue(again.opened);
    }

    @Test
    void createsAnOfferWithPriceGuidanceAndTax() {
        // Recent prices average (100 + 110 + 90) / 3 = 100, so a price of 130 is shown as high.
        pickWolfPeltsAndGetOffers(100, 110, 90);
        click(find(market, "Select Price"));
        // Every validatable field gets 130, which covers the price field in the dialog the button
        // opened.
        each(VisValidatableTextField.class).forEach(field -> field.setText("130"));
        press(market, "Ok");
        assertNotNull(find(market, "Avg price: 100"));
        assertNotNull(find(market, "High Price!"));
        market.amountSlider.setValue(10);
        // The total is unit price times amount: 130 * 10 = 1,300.
        assertNotNull(find(market, "Total: 1,300"));
        click(find(market, "Create Offer"));
        // The tax in the question, 26, is 2% of the 1,300 total.
        assertNotNull(find(market, "Do you want to create an offer to Sell: \n 10 Wolf Pelt for 130 each? \nTax: 26"));
        press(market, "Yes");
        CreateOfferPacket packet = last(CreateOfferPacket.class);
        // The window starts in sell mode here, so isBuy is false.
        assertEquals(List.of(false, 10, 130, ItemType.WOLF_PELT.id, 7), List.of(packet.isBuy, packet.amount, packet.unitPrice, packet.itemId, packet.accountId));
        // After the offer is sent the price label shows no value again.
        assertNotNull(find(market, "Price: "));
    }

    @Test
    void showsTheBankGoldAndTheItemPopup() {
        bank(2500);
        market.update();
        assertNotNull(find(market, "Bank Gold: 2,500"));
        pickWolfPelts();
        int windows = market.stage.getActors().size;
        // The item image button opens its popup as one more actor on the stage.
        click(market.itemImageButton);
        assertEquals(windows + 1, market.stage.getActors().size);
    }

    @Test
    void myOffersListsTheOwnOffersAndCancelsOne() {
        click(find(market, "My Offers"));
        // Four updates cover the request delay before MyOffersRequest is sent.
        for (int frame = 0; frame < 4; frame++) market.update();
        assertEquals(7, ((MyOffersRequest) sent.get(0)).accountId);
        MyOffersPacket packet = new MyOffersPacket();
        ListedOffer offer = new ListedOffer();
        offer.id = 5;
        offer.itemCode = ItemType.WOLF_PELT.id;
        offer.amount = 12;
        offer.price = 1500;
        packet.offers.add(offer);
        MarketPacketHandler.handle(packet);
        market.update();
        // The listed offer appears in its own window, with the price formatted with a thousands
        // separator.
        assertNotNull(find(market.myOffersWindow, "Sell 12 Wolf Pelt for 1,500 gold."));
        click(find(market.myOffersWindow, "Cancel"));
        press(market.myOffersWindow, "Yes");
        CancelOfferPacket cancel = last(CancelOfferPacket.class);
        assertEquals(List.of(5, 7), List.of(cancel.offerId, cancel.accountId));
    }

    @Test
    void historyShowsAcceptedOffersAndClosesWithTheMarket() {
        GameSettings.setLastOfferRefresh(null);
        click(find(market, "History"));
        for (int frame = 0; frame < 4; frame++) market.update();
        assertEquals(7, ((OfferHistoryRequest) sent.get(0)).accountId);
        OfferHistoryPacket packet = new OfferHistoryPacket();
        packet.history = new OfferHistory();
        OfferHistory.Accepted accepted = new OfferHistory.Accepted();
        accepted.itemCode = ItemType.WOLF_PELT.id;
        accepted.isSold = true;
        accepted.amount = 3;
        accepted.price = 120;
        packet.history.accepted.add(accepted);
        MarketPacketHandler.handle(packet);
        market.update();
        OffersPanel panel = market.historyWindow;
        // The entry sets no time, and the expected line starts with Time.format(new Date(0)); 3 *
        // 120 gives the 360 total.
        assertNotNull(find(panel, Time.format(new Date(0)) + " - Sold 3 Wolf Pelt for 120 gold each (Total 360 gold). "));
        player.x = 10 * 32;
        // Walking out of range closes the market and drops its history window, whose opened flag
        // goes false.
        market.update();
        assertNull(market.historyWindow);
        assertFalse(panel.opened);
    }

    @Test
    void flashesTheMissingInputInOrder() {
        // Missing inputs are reported one at a time in order: no item flashes the second scroll
        // pane and sets the select-item message, no price flashes the price button, no amount
        // flashes the slider and amount button.
        click(find(market, "Create Offer"));
        assertTrue(each(ScrollPane.class).get(1).hasActions());
        assertEquals(Message.PLEASE_SELECT_ITEM.text, GameSettings.lastMessage);
        pickWolfPelts();
        click(find(market, "Create Offer"));
        assertTrue(market.selectPriceButton.hasActions());
        market.unitPrice = 5;
        click(find(market, "Create Offer"));
        assertTrue(market.amountSlider.hasActions() && market.amountButton.hasActions());
        click(confirm(0));
        // Confirm with no sell offer chosen flashes the sell offers list.
        assertTrue(market.sellOffersScroll.hasActions());
    }

    @Test
    void offerAmountCapsFollowModeGoldAndHoldings() {
        pickWolfPelts();
        // In sell mode the cap is the 40 pelts held in the bank.
        assertEquals(40, market.maxAmount());
        market.buyMode = true;
        // In buy mode the cap is gold over unit price, rounded down: with no price set it is 0,
        // 1,000 / 300 gives 3 and price 1 gives 1,000.
        assertEquals(0, market.maxAmount());
        market.unitPrice = 300;
        assertEquals(3, market.maxAmount());
        market.unitPrice = 1;
        assertEquals(1000, market.maxAmount());
        click(find(market, "Armors"));
        click(find(market, "Chain Armor"));
        // Chain Armor caps at 100 even though the gold would buy 1,000 at price 1.
        assertEquals(100, market.maxAmount());
    }
}
