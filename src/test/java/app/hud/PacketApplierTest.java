package app.hud;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.math.Vector3;
import com.esotericsoftware.kryonet.Listener;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/** PacketApplier's handlers as the start registers them; deferred packets run on the app thread. */
class PacketApplierTest {
    static final int ME = 7;
    static Connection conn;
    final List<Listener> listeners = new ArrayList<>();

    @BeforeAll
    static void start() {
        if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
        App.app = Gdx.app;
        conn = new Connection(GameClient.newContext()) {
            @Override
            public int getId() {
                return ME;
            }
        };
    }

    @AfterAll
    static void stop() throws Exception {
        conn.dispose();
    }

    @BeforeEach
    void register() {
        GameWorld.setLocalPlayer(null);
        GameWorld.getOtherPlayers().clear();
        GameWorld.getGroundItems().clear();
        PacketApplier.registerAckHandler(listeners::add);
        PacketApplier.registerMessageHandler(listeners::add);
    }

    void receive(Object... packets) throws InterruptedException {
        deliver(listeners, packets);
    }

    /** Hands the packets to the listeners and waits until the app thread ran what they posted. */
    static void deliver(List<Listener> listeners, Object... packets) throws InterruptedException {
        for (Object packet : packets) {
            for (Listener listener : listeners) {
                ((PacketListener) listener).received(conn, packet);
            }
        }
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    static PlayerSnapshotPacket snapshot(int id, String name, boolean own) {
        PlayerSnapshotPacket packet = new PlayerSnapshotPacket();
        packet.playerId = id;
        packet.name = packet.displayName = name;
        packet.x = 64;
        packet.y = 96;
        packet.maxHealth = packet.health = 100;
        if (own) {
            packet.items = new ItemsPacket();
            ItemEntryPacket potions = new ItemEntryPacket();
            potions.typeId = ItemType.HEALTH_POTION.id;
            potions.count = 3;
            packet.items.inventory.add(potions);
        }
        return packet;
    }

    @Test
    void menuPacketsSetTheScreenAndStampTheSession() throws Exception {
        CharacterSelectPacket select = new CharacterSelectPacket();
        select.slots = 3;
        select.characters = new String[] {"Ann"};
        long before = System.currentTimeMillis();
        receive(select);
        CharacterSelectScreen screen = (CharacterSelectScreen) ProfileManager.getInstance().screen;
        assertEquals(3, screen.slots);
        assertArrayEquals(new String[] {"Ann"}, screen.characters);
        assertTrue(GameClient.session.lastPacketTime >= before);

        ProfileManager.getInstance().profile.accountName = "ann";
        receive(new ConnectionFailedPacket());
        assertFalse(((ConnectionFailedScreen) ProfileManager.getInstance().screen).recoverable);
        assertNull(ProfileManager.getInstance().profile.accountName);

        GameRoot.screen = new GameScreen();
        receive(snapshot(ME, "Me", true), new CharacterMenuPacket());
        assertTrue(ProfileManager.getInstance().screen instanceof CharacterMenuScreen);
        receive(snapshot(ME, "Me", true));
        assertSame(GameRoot.screen, ProfileManager.getInstance().screen);
    }

    @Test
    void playersAppearUpdateAndLeave() throws Exception {
        receive(snapshot(ME, "Me", true), snapshot(9, "Bob", false));
        Player me = GameWorld.getLocalPlayer();
        assertEquals("Me", me.getName());
        assertEquals(3, me.getItems().countOf(ItemType.HEALTH_POTION));
        assertEquals(96, GameWorld.getPlayer(9).y);

        PlayerLeftPacket left = new PlayerLeftPacket();
        left.playerId = 9;
        AckPacket.Removal removal = new AckPacket.Removal();
        removal.playerId = 10;
        receive(snapshot(10, "Cid", false));
        receive(left, removal);
        assertTrue(GameWorld.getOtherPlayers().isEmpty());
    }

    @Test
    void mapLoadsAndTheLocalPlayerWalksAndPicksUp() throws Exception {
        MapPacket map = new MapPacket();
        map.width = 4;
        map.height = 2;
        MapDataPacket data = new MapDataPacket();
        data.layers = new int[][] {new int[8]};
        GroundItemPacket gold = new GroundItemPacket();
        gold.x = 3;
        gold.y = 1;
        gold.count = 5;
        gold.typeId = ItemType.GOLD.id;
        MovePacket move = new MovePacket();
        move.playerId = ME;
        move.tileX = 3;
        move.tileY = 1;
        move.x = 96;
        move.y = 32;
        PickupPacket pickup = new PickupPacket();
        pickup.x = 3;
        pickup.y = 1;
        pickup.count = 5;
        pickup.typeId = ItemType.GOLD.id;
        pickup.playerId = ME;
        receive(map, data, snapshot(ME, "Me", true), gold, move);
        assertEquals(4, GameWorld.getMap().width);
        assertEquals(8, GameWorld.getMapLayers()[0].length);
        assertNull(data.layers);
        Player me = GameWorld.getLocalPlayer();
        assertEquals(96, me.getWaypointX());
        assertEquals(32, me.path.get(0).y);
        assertEquals(5, GameWorld.getGroundItems().get(new Vector3(3, 1, 0)).count);

        receive(pickup);
        assertTrue(GameWorld.getGroundItems().isEmpty());
        assertEquals(5, me.getItems().countOf(ItemType.GOLD));
    }

    @Test
    void packetsBeforeTheLocalSnapshotAreDropped() throws Exception {
        GroundItemPacket item = new GroundItemPacket();
        item.typeId = ItemType.ARROW.id;
        receive(item);
        assertTrue(GameWorld.getGroundItems().isEmpty());
        receive(snapshot(ME, "Me", true), item);
        assertEquals(1, GameWorld.getGroundItems().size());
    }

    @Test
    void nestedBatchesAreHandledElementByElementInOrder() throws Exception {
        ArrayList<Object> inner = new ArrayList<>(Arrays.asList(new AccountScreenPacket(), snapshot(ME, "Me", true)));
        receive(new ArrayList<>(Arrays.asList(inner, new LoginPacket())));
        assertTrue(ProfileManager.getInstance().screen instanceof LoginScreen);
        assertNotNull(GameWorld.getLocalPlayer());
    }

    @Test
    void anUnlistedServerBecomesAPlaceholder() throws Exception {
        ServerInfo listed = new ServerInfo(1, "game.example", null, "Main", "EU", 5000, true, true);
        GameClient.session.servers.add(listed);
        ServerSelectedPacket chosen = new ServerSelectedPacket();
        chosen.host = "game.example";
        chosen.port = 5001;
        receive(chosen);
        ServerInfo placeholder = GameClient.session.selectedServer;
        assertEquals(-1, placeholder.id);
        assertEquals("Unknown", placeholder.name);
        assertEquals(5001, placeholder.getPort());
        chosen.port = 5000;
        receive(chosen);
        assertSame(listed, GameClient.session.selectedServer);
        GameClient.session.servers.clear();
    }

    @Test
    void aPlayerUnderANewIdKeepsItsObject() throws Exception {
        receive(snapshot(ME, "Me", true), snapshot(5, "Bob", false));
        Player bob = GameWorld.getPlayer(5);
        receive(snapshot(6, "Bob", false));
        assertSame(bob, GameWorld.getPlayer(6));
        assertNull(GameWorld.getPlayer(5));
    }
}
