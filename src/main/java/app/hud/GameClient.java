package app.hud;

import java.io.IOException;
import java.util.ArrayList;

/** The client's side of the game server: the connection and the requests sent over it. */
public class GameClient {
    /** Settings (system properties) that point the client at a game server; default this machine. */
    public static final String HOST_SETTING = "game.host";
    public static final String PORT_SETTING = "game.port";
    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 54555;

    public Connection connection;
    /** The one client (GameRoot.client), the in-game screen, the world and the session. */
    public static GameClient server;
    /** Takes the vocation steps (the same client). */
    public static GameClient walker;
    public static GameScreen screen;
    public static GameWorld world = new GameWorld();
    public static GameSession session = new GameSession();

    /** The codec both ends share: framework messages, TypeRegistrar's types, then batches. */
    public static CodecContext newContext() {
        CodecContext context = new CodecContext();
        TypeRegistrar.registerTypes(context);
        context.register(ArrayList.class);
        // An item type (ShopTransactionPacket.item) travels as its id and arrives as the same constant.
        context.registerAdapter(ItemType.class, new TypeAdapter() {
            @Override
            public Object readValue(CodecContext context, CodecReader reader, Class type) {
                // Only the id crosses the wire, so renumbering an ItemType changes what the other
                // end reads.
                return ItemType.fromId(reader.readInt());
            }

            @Override
            public void writeValue(CodecContext context, CodecWriter writer, Object value) {
                writer.writeInt(((ItemType) value).id);
            }
        });
        return context;
    }

    public static String host() {
        // Set with -Dgame.host; when the property is unset, DEFAULT_HOST is used.
        return System.getProperty(HOST_SETTING, DEFAULT_HOST);
    }

    public static int port() {
        // Integer.getInteger falls back to DEFAULT_PORT when the property is unset or not a
        // number.
        return Integer.getInteger(PORT_SETTING, DEFAULT_PORT);
    }

    /** Connects; a connection made before (to add listeners first) is used, else a new one. */
    public void connect(String host, int port) throws IOException {
        // Reusing an existing connection keeps the handlers added to it before connecting
        // (GameRoot.create).
        if (connection == null) {
            connection = new Connection(newContext());
        }
        connection.start();
        connection.connect(5000, host, port);
    }

    /** Accepts amount units of an offer for the market account: buys from a sell offer (buy) or sells into a buy offer. */
    public void acceptOffer(boolean buy, int amount, MarketAccount account, Offer offer) {
        // account and offer must not be null; only their ids are sent.
        AcceptOfferPacket packet = new AcceptOfferPacket();
        packet.buy = buy;
        packet.amount = amount;
        packet.accountId = account.id;
        packet.offerId = offer.id;
        connection.send(packet);
    }

    public void cancelOffer(int offerId, int accountId) {
        CancelOfferPacket packet = new CancelOfferPacket();
        packet.offerId = offerId;
        packet.accountId = accountId;
        connection.send(packet);
    }

    /** Requests the market account's offer history: its created offers and accepted trades (History). */
    public void requestOfferHistory(int accountId) {
        OfferHistoryRequest request = new OfferHistoryRequest();
        request.accountId = accountId;
        connection.send(request);
    }

    /** Requests the market account's open offers (My Offers). */
    public void requestMyOffers(int accountId) {
        MyOffersRequest request = new MyOffersRequest();
        request.accountId = accountId;
        connection.send(request);
    }

    /** Adds a friend by name (add true) or removes one by id (add false). */
    public void updateFriend(String name, Integer playerId, boolean add) {
        // name is used when adding and playerId when removing; the unused one may be null.
        UpdateFriendRequest request = new UpdateFriendRequest();
        request.name = name;
        request.playerId = playerId;
        request.add = add;
        connection.send(request);
    }

    public void requestBadges() {
        connection.send(new BadgesRequest());
    }

    public void changeBadge(String badge) {
        ChangeBadgeRequest request = new ChangeBadgeRequest();
        request.badge = badge;
        connection.send(request);
    }

    /** A move: to a tapped tile (destination true) or a step of the keys, stick or d-pad. */
    public void sendMove(float x, float y, int mapId, boolean destination) {
        MoveRequest request = new MoveRequest();
        request.x = x;
        request.y = y;
        request.mapId = mapId;
        request.destination = destination;
        connection.send(request);
    }

    /** Targets a player or a structure; null clears the target. */
    public void sendTarget(Creature target) {
        TargetRequest request = new TargetRequest();
        // With no target, the request goes out with its fields left at their defaults.
        if (target != null) {
            request.targetId = target.id;
            request.structure = target instanceof Structure;
        }
        connection.send(request);
    }

    public void sendDirection(Direction direction) {
        DirectionRequest request = new DirectionRequest();
        request.directionId = direction.id;
        connection.send(request);
    }

    /** The vocation step in a direction. */
    public void move(Direction direction) {
        // Unlike sendDirection, this sends a StepRequest rather than a DirectionRequest.
        StepRequest request = new StepRequest();
        request.directionId = direction.id;
        connection.send(request);
    }

    public void reportSuspicion(boolean flag) {
        // Leaves bot at its initial value; reportBot is the variant that sets it to true.
        BotReport report = new BotReport();
        report.flag = flag;
        connection.send(report);
    }

    public void reportBot(boolean flag) {
        BotReport report = new BotReport();
        report.bot = true;
        report.flag = flag;
        connection.send(report);
    }

    // The HUD's requests (GameHud and its buttons).
    /** The account played: its name is the local player's. */
    public final Account account = new Account();
    /**
     * Zero at first, so the first pingMs call on a live connection takes a measurement.
     */
    private long pingTime;

    public void claimQuest(int objectiveId) {
        ClaimQuestRequest request = new ClaimQuestRequest();
        request.objectiveId = objectiveId;
        connection.send(request);
    }

    public void leaveParty(Player player) {
        LeavePartyRequest request = new LeavePartyRequest();
        request.playerId = player.id;
        connection.send(request);
    }

    public void setAttackMode(AttackMode mode) {
        AttackModePacket packet = new AttackModePacket();
        // In the attack, fight and chase mode packets, the connection's own id stands as the
        // player id.
        packet.playerId = connection.getId();
        packet.modeId = mode.id;
        connection.send(packet);
    }

    public void setFightMode(FightMode mode) {
        FightModePacket packet = new FightModePacket();
        packet.playerId = connection.getId();
        packet.modeId = mode.id;
        connection.send(packet);
    }

    public void setChaseMode(ChaseMode mode) {
        ChaseModePacket packet = new ChaseModePacket();
        packet.playerId = connection.getId();
        packet.modeId = mode.id;
        connection.send(packet);
    }

    public void useItem(ItemType type) {
        UseItemRequest request = new UseItemRequest();
        request.typeId = type.id;
        connection.send(request);
    }

    public void castSpell(ActionKind kind, Creature target) {
        CastSpellRequest request = new CastSpellRequest();
        // The ordinal is sent, so reordering ActionKind's constants changes the wire value.
        request.kind = kind.ordinal();
        if (target != null) {
            request.targetId = target.id;
        }
        connection.send(request);
    }

    public void chooseName(String name) {
        ChooseNameRequest request = new ChooseNameRequest();
        request.name = name;
        connection.send(request);
    }

    /** Accepts or declines a player's trade request (trade true) or party invitation. */
    public void answerInvite(boolean trade, String playerName, boolean accepted) {
        InviteAnswerRequest request = new InviteAnswerRequest();
        request.trade = trade;
        request.playerName = playerName;
        request.accepted = accepted;
        connection.send(request);
    }

    /** The last measured round trip to the game server, in ms; measured again every 2 s. */
    public int pingMs() {
        // Reports zero while there is no connection or it is not connected.
        if (connection == null || !connection.isConnected()) {
            return 0;
        }
        long now = System.currentTimeMillis();
        // Between measurements, the last reported time is returned, at most about 2 s old.
        if (now - pingTime > 2000) {
            pingTime = now;
            connection.updateReturnTripTime();
        }
        // A negative reading shows as 0.
        return Math.max(0, connection.getReturnTripTime());
    }
}
