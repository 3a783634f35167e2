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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kotcrab.vis.ui.widget.VisValidatableTextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The market as the HUD opens it, headless (a GL that does nothing), fed the server's packets. */
class MarketTest {
    static final List<Object> sent = new ArrayList<>();
    Player player;
    MarketWindow market;

    @BeforeAll
    static void headless() {
        new HeadlessApplication(new ApplicationAdapter() {
        });
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (p, m, args) -> {
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof IntBuffer) ((IntBuffer) arg).put(0, 1);
            }
            Class<?> type = m.getReturnType();
            return type == int.class ? 1 : type == boolean.class ? true : type == String.class ? "" : type == float.class ? 0f : null;
        });
        GameClient client = new GameClient();
        client.connection = new Connection(GameClient.newContext()) {
            @Override
            public int send(Object object) {
                sent.add(object);
                return 1;
            }
        };
        GameContext.server = GameContext.network = client;
        App.clock = App.timer = new App.Clock() {
            @Override
            public float delta() {
                return 1f;
            }
        };
    }

    @BeforeEach
    void atTheMarket() {
        player = new Player();
        GameWorld.setLocalPlayer(player);
        MarketPacket building = new MarketPacket();
        building.title = "Depot Market";
        building.name = "Depot";
        building.account = new MarketAccount();
        building.account.id = 7;
        building.account.bankId = 1;
        MarketPacketHandler.handle(building);
        bank(1000);
        market = new MarketWindow(new GameContext());
        market.update();
        sent.clear();
    }

    void bank(long gold) {
        BankPacket packet = new BankPacket();
        packet.bank = new Bank();
        packet.bank.gold = gold;
        packet.bank.items.put(1, new HashMap<>(Map.of(ItemType.WOLF_PELT.id, 40L)));
        MarketPacketHandler.handle(packet);
    }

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

    static List<Actor> all(Group group, List<Actor> into) {
        for (Actor actor : group.getChildren()) {
            into.add(actor);
            if (actor instanceof Group) all((Group) actor, into);
        }
        return into;
    }

    static List<String> texts(Group group) {
        List<String> texts = new ArrayList<>();
        for (Actor actor : all(group, new ArrayList<>())) {
            if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
        }
        return texts;
    }

    /** The first label or button showing the text (buttons by their label). */
    static Actor find(HudBase window, String text) {
        for (Actor actor : all(window.stage.getRoot(), new ArrayList<>())) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
                return actor.getParent() instanceof TextButton ? actor.getParent() : actor;
            }
        }
        return null;
    }

    static void click(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
        }
    }

    /** Presses a dialog button: VisUI's dialog buttons answer a ChangeEvent. */
    static void press(HudBase window, String button) {
        find(window, button).fire(new ChangeListener.ChangeEvent());
    }

    /** Types into the open input dialog and presses OK. */
    static void type(HudBase window, String text) {
        for (Actor actor : all(window.stage.getRoot(), new ArrayList<>())) {
            if (actor instanceof VisValidatableTextField) ((VisValidatableTextField) actor).setText(text);
        }
        press(window, "Ok");
    }

    void pickWolfPelts() {
        click(find(market, "Creature Products"));
        click(find(market, "Wolf Pelt (40)"));
    }

    /** Picks the item and waits out the request delay; the server answers with its offers. */
    void pickWolfPeltsAndGetOffers(long... recentPrices) {
        pickWolfPelts();
        market.update();
        market.update();
        offers(recentPrices);
    }

    static <T> T last(Class<T> type) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (type.isInstance(sent.get(i))) return type.cast(sent.get(i));
        }
        return null;
    }

    ScrollPane scroll(int index) {
        List<Actor> panes = new ArrayList<>();
        for (Actor actor : all(market.stage.getRoot(), new ArrayList<>())) {
            if (actor instanceof ScrollPane) panes.add(actor);
        }
        return (ScrollPane) panes.get(index);
    }

    @Test
    void opensAtTheMarketBuildingAndClosesBeyondNineTiles() {
        assertNotNull(find(market, "Depot Market"));
        assertNotNull(find(market, "Bank Gold: 1,000"));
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
        assertFalse(texts.contains("Creature Products"));
        assertFalse(texts.contains("    Charged Drain Stone"));
    }

    @Test
    void pickingAnItemRequestsItsOffersOnceAfterTheDelay() {
        pickWolfPelts();
        assertTrue(texts(market.sellOffersList).contains("Loading..."));
        market.update();
        assertTrue(sent.isEmpty());
        market.update();
        market.update();
        assertEquals(1, sent.size());
        MarketOffersRequest request = (MarketOffersRequest) sent.get(0);
        assertEquals(ItemType.WOLF_PELT.id, request.itemId);
        assertEquals(7, request.accountId);
        offers();
        assertEquals(List.of("50 for 120 gold. (Total: 6,000 gold)"), texts(market.sellOffersList));
        assertEquals(List.of("30 for 80 gold. (Total: 2,400 gold)"), texts(market.buyOffersList));
    }

    @Test
    void buysFromASellOfferUpToWhatTheBankGoldPays() {
        pickWolfPeltsAndGetOffers();
        click(find(market, "50 for 120 gold. (Total: 6,000 gold)"));
        assertEquals(8, market.sellOfferSlider.getMaxValue());
        market.sellOfferSlider.setValue(3);
        click(confirm(0));
        assertNotNull(find(market, "Do you want to buy 3 Wolf Pelt for 360 gold? "));
        press(market, "Yes");
        AcceptOfferPacket accept = last(AcceptOfferPacket.class);
        assertTrue(accept.buy);
        assertEquals(List.of(3, 7, 1), List.of(accept.amount, accept.accountId, accept.offerId));
    }

    @Test
    void sellsIntoABuyOfferUpToWhatTheBankHolds() {
        pickWolfPeltsAndGetOffers();
        click(find(market, "30 for 80 gold. (Total: 2,400 gold)"));
        assertEquals(30, market.buyOfferSlider.getMaxValue());
        market.buyOfferSlider.setValue(30);
        click(confirm(1));
        assertNotNull(find(market, "Do you want to sell 30 Wolf Pelt for 2,400 gold? "));
        press(market, "Yes");
        AcceptOfferPacket accept = last(AcceptOfferPacket.class);
        assertFalse(accept.buy);
        assertEquals(List.of(30, 2), List.of(accept.amount, accept.offerId));
    }

    @Test
    void createsAnOfferWithPriceGuidanceAndTax() {
        pickWolfPeltsAndGetOffers(100, 110, 90);
        click(find(market, "Select Price"));
        type(market, "130");
        assertNotNull(find(market, "Avg price: 100"));
        assertNotNull(find(market, "High Price!"));
        market.amountSlider.setValue(10);
        assertNotNull(find(market, "Total: 1,300"));
        click(find(market, "Create Offer"));
        assertNotNull(find(market, "Do you want to create an offer to Sell: \n 10 Wolf Pelt for 130 each? \nTax: 26"));
        press(market, "Yes");
        CreateOfferPacket packet = last(CreateOfferPacket.class);
        assertEquals(List.of(false, 10, 130, ItemType.WOLF_PELT.id, 7), List.of(packet.isBuy, packet.amount, packet.unitPrice, packet.itemId, packet.accountId));
        assertEquals(0, market.unitPrice);
    }

    @Test
    void showsTheBankGoldAndTheItemPopup() {
        bank(2500);
        market.update();
        assertNotNull(find(market, "Bank Gold: 2,500"));
        pickWolfPelts();
        int windows = market.stage.getActors().size;
        click(market.itemImageButton);
        assertEquals(windows + 1, market.stage.getActors().size);
    }

    @Test
    void myOffersListsTheOwnOffersAndCancelsOne() {
        click(find(market, "My Offers"));
        market.update();
        assertTrue(texts(market.myOffersWindow.stage.getRoot()).contains("Loading..."));
        market.update();
        market.update();
        market.update();
        MyOffersRequest request = (MyOffersRequest) sent.get(0);
        assertEquals(7, request.accountId);
        MyOffersPacket packet = new MyOffersPacket();
        ListedOffer offer = new ListedOffer();
        offer.id = 5;
        offer.itemCode = ItemType.WOLF_PELT.id;
        offer.amount = 12;
        offer.price = 1500;
        packet.offers.add(offer);
        MarketPacketHandler.handle(packet);
        market.update();
        assertNotNull(find(market.myOffersWindow, "Sell 12 Wolf Pelt for 1,500 gold."));
        click(find(market.myOffersWindow, "Cancel"));
        press(market.myOffersWindow, "Yes");
        CancelOfferPacket cancel = (CancelOfferPacket) sent.get(1);
        assertEquals(List.of(5, 7), List.of(cancel.offerId, cancel.accountId));
    }

    @Test
    void historyShowsCreatedAndAcceptedOffersAndClosesWithTheMarket() {
        GameSettings.setLastOfferRefresh(null);
        click(find(market, "History"));
        for (int frame = 0; frame < 4; frame++) market.update();
        assertEquals(7, ((OfferHistoryRequest) sent.get(0)).accountId);
        OfferHistory history = new OfferHistory();
        OfferHistory.Accepted accepted = new OfferHistory.Accepted();
        accepted.itemCode = ItemType.WOLF_PELT.id;
        accepted.isSold = true;
        accepted.amount = 3;
        accepted.price = 120;
        history.accepted.add(accepted);
        OfferHistoryPacket packet = new OfferHistoryPacket();
        packet.history = history;
        MarketPacketHandler.handle(packet);
        market.update();
        String row = Time.format(new java.util.Date(0)) + " - Sold 3 Wolf Pelt for 120 gold each (Total 360 gold). ";
        assertNotNull(find(market.historyWindow, row));
        OffersPanel panel = market.historyWindow;
        player.x = 10 * 32;
        market.update();
        assertNull(market.historyWindow);
        assertFalse(panel.opened);
    }

    @Test
    void flashesTheMissingInputInOrder() {
        click(find(market, "Create Offer"));
        assertTrue(scroll(1).hasActions());
        assertEquals(Message.PLEASE_SELECT_ITEM.text, GameSettings.lastMessage);
        pickWolfPelts();
        click(find(market, "Create Offer"));
        assertTrue(market.selectPriceButton.hasActions());
        market.unitPrice = 5;
        click(find(market, "Create Offer"));
        assertTrue(market.amountSlider.hasActions() && market.amountButton.hasActions());
        click(confirm(0));
        assertTrue(market.sellOffersScroll.hasActions());
    }

    @Test
    void offerAmountCapsFollowModeGoldAndHoldings() {
        pickWolfPelts();
        assertEquals(40, market.maxAmount());
        market.buyMode = true;
        assertEquals(0, market.maxAmount());
        market.unitPrice = 300;
        assertEquals(3, market.maxAmount());
        market.unitPrice = 1;
        assertEquals(1000, market.maxAmount());
        click(find(market, "Armors"));
        click(find(market, "Chain Armor"));
        assertEquals(100, market.maxAmount());
    }

    @Test
    void refreshFlagsAreOneShotSoAChosenOfferStaysChosen() {
        pickWolfPeltsAndGetOffers();
        click(find(market, "50 for 120 gold. (Total: 6,000 gold)"));
        market.update();
        assertFalse(player.fullRefresh || player.bankChanged || player.offersDirty);
        assertNotNull(market.selectedSellOffer);
    }

    Actor confirm(int index) {
        List<Actor> buttons = new ArrayList<>();
        for (Actor actor : all(market.stage.getRoot(), new ArrayList<>())) {
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals("Confirm")) buttons.add(actor);
        }
        return buttons.get(index);
    }
}
