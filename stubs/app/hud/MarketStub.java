package app.hud;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game server's market (not the real one): a small order book. It answers the
 * market's requests from its state (offers by item and by account, each account's bank, offers
 * accepted and cancelled, history) with the packets MarketPacketHandler applies, and sends the
 * market building to a player on entering the world and to every player from the console
 * ({@code market [x y layer]}).
 */
public class MarketStub {
    /** The bank every account at this market pays from. */
    static final int BANK_ID = 1;
    /** The account of the traders whose offers the book starts with. */
    static final int TRADER = 900;
    /** The market stands at the keeper's tile of the world stand-in, near where players enter. */
    static final int MARKET_X = GameEventsStub.KEEPER_X;
    static final int MARKET_Y = GameEventsStub.KEEPER_Y;

    static class Entry {
        int id, itemId, accountId;
        boolean buy;
        long amount, price;
    }

    final Server server;
    final List<Entry> book = new ArrayList<>();
    final Map<Integer, Bank> banks = new HashMap<>();
    final Map<Integer, OfferHistory> histories = new HashMap<>();
    final Map<Integer, List<Long>> trades = new HashMap<>();
    int nextId = 1;

    MarketStub(Server server) {
        this.server = server;
        offer(TRADER, false, ItemType.WOLF_PELT, 50, 120);
        offer(TRADER, false, ItemType.WOLF_PELT, 10, 115);
        offer(TRADER, true, ItemType.WOLF_PELT, 30, 80);
        offer(TRADER, false, ItemType.HEALTH_POTION, 100, 50);
        offer(TRADER, true, ItemType.HEALTH_POTION, 40, 40);
        offer(TRADER, false, ItemType.COIN, 500, 300);
        offer(TRADER, true, ItemType.CHAIN_ARMOR, 2, 2500);
        offer(TRADER, false, ItemType.LONGBOW, 1, 4000);
        trades(ItemType.WOLF_PELT).addAll(List.of(100L, 110L, 90L));
        trades(ItemType.HEALTH_POTION).addAll(List.of(45L, 50L));
    }

    Entry offer(int accountId, boolean buy, ItemType item, long amount, long price) {
        Entry entry = new Entry();
        entry.id = nextId++;
        entry.accountId = accountId;
        entry.buy = buy;
        entry.itemId = item.id;
        entry.amount = amount;
        entry.price = price;
        book.add(entry);
        return entry;
    }

    List<Long> trades(ItemType item) {
        return trades.computeIfAbsent(item.id, id -> new ArrayList<>());
    }

    /** A new account starts with some gold, gems and items in the market's bank. */
    Bank bank(int accountId) {
        return banks.computeIfAbsent(accountId, id -> {
            Bank bank = new Bank();
            bank.gold = 10000;
            bank.coins = 20;
            HashMap<Integer, Long> items = new HashMap<>();
            items.put(ItemType.WOLF_PELT.id, 40L);
            items.put(ItemType.HEALTH_POTION.id, 25L);
            items.put(ItemType.DRAIN_STONE.id, 5L);
            items.put(ItemType.CHAIN_ARMOR.id, 1L);
            bank.items.put(BANK_ID, items);
            return bank;
        });
    }

    OfferHistory history(int accountId) {
        return histories.computeIfAbsent(accountId, id -> new OfferHistory());
    }

    /** Items of the account's bank: coins for Sellable Gems, else the bank's count. */
    long held(int accountId, int itemId) {
        Bank bank = bank(accountId);
        return itemId == ItemType.COIN.id ? bank.coins : bank.countItem(ItemType.byId(itemId), BANK_ID);
    }

    void give(int accountId, int itemId, long amount) {
        Bank bank = bank(accountId);
        if (itemId == ItemType.COIN.id) {
            bank.coins += amount;
        } else {
            bank.items.computeIfAbsent(BANK_ID, id -> new HashMap<>()).merge(itemId, amount, Long::sum);
        }
    }

    /** Console: {@code market [x y layer]} sends every player the market building at that tile. */
    String open(String[] words) {
        int x = words.length > 2 ? Integer.parseInt(words[1]) : MARKET_X;
        int y = words.length > 2 ? Integer.parseInt(words[2]) : MARKET_Y;
        int layer = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        for (Connection connection : server.getConnections()) {
            sendMarket(connection, x, y, layer);
        }
        return "market at tile " + x + "," + y + " layer " + layer + " sent to " + server.getConnections().length;
    }

    /** A player entering the world is at the market. */
    void entered(Connection connection) {
        sendMarket(connection, MARKET_X, MARKET_Y, 0);
    }

    /** The market building at a tile, with the connection's own account (1000 + its id). */
    void sendMarket(Connection connection, int x, int y, int layer) {
        MarketPacket packet = new MarketPacket();
        packet.id = 1;
        packet.name = "Market";
        packet.title = "Market of the Depot";
        packet.zone = layer;
        packet.x = x * 32;
        packet.y = y * 32;
        packet.account = new MarketAccount();
        packet.account.id = 1000 + connection.getID();
        packet.account.bankId = BANK_ID;
        connection.sendTCP(packet);
        sendBank(connection, packet.account.id);
    }

    void sendBank(Connection connection, int accountId) {
        BankPacket packet = new BankPacket();
        packet.bank = bank(accountId);
        connection.sendTCP(packet);
    }

    void sendOffers(Connection connection, int itemId) {
        MarketOffersPacket packet = new MarketOffersPacket();
        packet.itemId = itemId;
        for (Entry entry : book) {
            if (entry.itemId == itemId) {
                Offer offer = new Offer();
                offer.id = entry.id;
                offer.itemId = entry.itemId;
                offer.quantity = entry.amount;
                offer.price = entry.price;
                (entry.buy ? packet.buyOffers : packet.sellOffers).add(offer);
            }
        }
        List<Long> recent = trades.getOrDefault(itemId, List.of());
        packet.recentPrices = recent.stream().mapToLong(Long::longValue).toArray();
        connection.sendTCP(packet);
    }

    void sendMyOffers(Connection connection, int accountId) {
        MyOffersPacket packet = new MyOffersPacket();
        for (Entry entry : book) {
            if (entry.accountId == accountId) {
                ListedOffer offer = new ListedOffer();
                offer.id = entry.id;
                offer.itemCode = entry.itemId;
                offer.isBuy = entry.buy;
                offer.amount = entry.amount;
                offer.price = entry.price;
                packet.offers.add(offer);
            }
        }
        connection.sendTCP(packet);
    }

    /** Answers one market request; false for any other object. */
    boolean received(Connection connection, Object object) {
        if (object instanceof MarketOffersRequest) {
            MarketOffersRequest request = (MarketOffersRequest) object;
            sendOffers(connection, request.itemId);
        } else if (object instanceof CreateOfferPacket) {
            create(connection, (CreateOfferPacket) object);
        } else if (object instanceof AcceptOfferPacket) {
            accept(connection, (AcceptOfferPacket) object);
        } else if (object instanceof CancelOfferPacket) {
            cancel(connection, (CancelOfferPacket) object);
        } else if (object instanceof MyOffersRequest) {
            sendMyOffers(connection, ((MyOffersRequest) object).accountId);
        } else if (object instanceof OfferHistoryRequest) {
            OfferHistoryPacket packet = new OfferHistoryPacket();
            packet.history = history(((OfferHistoryRequest) object).accountId);
            connection.sendTCP(packet);
        } else {
            return false;
        }
        return true;
    }

    /** A sell offer holds back its items, a buy offer its gold; the tax is paid on creation. */
    void create(Connection connection, CreateOfferPacket packet) {
        Bank bank = bank(packet.accountId);
        long total = (long) packet.amount * packet.unitPrice;
        long tax = GameScreen.calculateTax(packet.unitPrice, packet.amount);
        boolean covered = packet.isBuy ? bank.gold >= total + tax
                : bank.gold >= tax && held(packet.accountId, packet.itemId) >= packet.amount;
        if (packet.amount > 0 && packet.unitPrice > 0 && covered) {
            bank.gold -= tax + (packet.isBuy ? total : 0);
            if (!packet.isBuy) {
                give(packet.accountId, packet.itemId, -packet.amount);
            }
            offer(packet.accountId, packet.isBuy, ItemType.byId(packet.itemId), packet.amount, packet.unitPrice);
            OfferHistory.Created created = new OfferHistory.Created();
            created.itemCode = packet.itemId;
            created.time = System.currentTimeMillis();
            created.isBuy = packet.isBuy;
            created.amount = packet.amount;
            created.price = packet.unitPrice;
            history(packet.accountId).created.add(0, created);
        }
        sendBank(connection, packet.accountId);
        sendOffers(connection, packet.itemId);
    }

    /** Buys from a sell offer (buy) or sells into a buy offer, if the offer and the bank allow it. */
    void accept(Connection connection, AcceptOfferPacket packet) {
        Entry entry = book.stream().filter(e -> e.id == packet.offerId).findFirst().orElse(null);
        if (entry == null) {
            return;
        }
        Bank bank = bank(packet.accountId);
        long total = packet.amount * entry.price;
        boolean covered = packet.buy ? bank.gold >= total : held(packet.accountId, entry.itemId) >= packet.amount;
        if (entry.buy != packet.buy && packet.amount > 0 && packet.amount <= entry.amount && covered) {
            if (packet.buy) {
                bank.gold -= total;
                give(packet.accountId, entry.itemId, packet.amount);
                bank(entry.accountId).gold += total;
            } else {
                give(packet.accountId, entry.itemId, -packet.amount);
                bank.gold += total;
                give(entry.accountId, entry.itemId, packet.amount);
            }
            entry.amount -= packet.amount;
            if (entry.amount == 0) {
                book.remove(entry);
            }
            trades(ItemType.byId(entry.itemId)).add(entry.price);
            accepted(packet.accountId, entry, !packet.buy, packet.amount);
            accepted(entry.accountId, entry, packet.buy, packet.amount);
        }
        sendBank(connection, packet.accountId);
        sendOffers(connection, entry.itemId);
    }

    void accepted(int accountId, Entry entry, boolean sold, long amount) {
        OfferHistory.Accepted accepted = new OfferHistory.Accepted();
        accepted.itemCode = entry.itemId;
        accepted.time = System.currentTimeMillis();
        accepted.isSold = sold;
        accepted.amount = amount;
        accepted.price = entry.price;
        history(accountId).accepted.add(0, accepted);
    }

    /** Cancels the account's own offer and gives back what it held. */
    void cancel(Connection connection, CancelOfferPacket packet) {
        Entry entry = book.stream().filter(e -> e.id == packet.offerId && e.accountId == packet.accountId).findFirst().orElse(null);
        if (entry != null) {
            book.remove(entry);
            if (entry.buy) {
                bank(entry.accountId).gold += entry.amount * entry.price;
            } else {
                give(entry.accountId, entry.itemId, entry.amount);
            }
        }
        sendBank(connection, packet.accountId);
        sendMyOffers(connection, packet.accountId);
    }
}
