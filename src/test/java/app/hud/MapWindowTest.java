/*
 * Exercises the full-map window end to end in a headless libGDX app. start wires a no-op GL, a
 * 1280x720 mock screen and a game client whose connection only records packets, and open builds
 * the map with a batch that records every drawn texture. The helpers turn actor-local points into
 * screen coordinates and feed them through the stage as touch-down, drag and touch-up events, then
 * run one map update as the next frame would. Tests read the recorded MoveRequest packets, the
 * drawn textures and fields of the map and settings. The static sent list and the GameWorld and
 * GameSettings state outlive each test, so open resets what the tests depend on.
 */
package app.hud;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The full map as the in-game screen drives it, headless with a no-op GL: player at (8000, 8000). */
class MapWindowTest {
    /**
     * Static so the static start helper can fill it; start clears it, so each test sees only its
     * own packets.
     */
    static final List<Object> sent = new ArrayList<>();
    final List<Texture> drawn = new ArrayList<>();
    MapWindow map;
    Player player;
    Window window;

    /** A headless app, a GL that does nothing, and a client that records what it sends. */
    static Player start() {
        // HeadlessApplication sets Gdx.app, so only the first caller in the JVM creates one and
        // later tests reuse it.
        if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 1280; }
            public int getHeight() { return 720; }
        };
        // Every GL call goes to this proxy: a call whose third argument is an IntBuffer gets 1
        // written at index 0, so generated handles are non-zero; int results are 1 and other
        // results are false, 0, an empty string or null.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (p, m, a) -> {
            if (a != null && a.length == 3 && a[2] instanceof IntBuffer) ((IntBuffer) a[2]).put(0, 1);
            Class<?> r = m.getReturnType();
            return r == int.class ? 1 : r == boolean.class ? false : r == float.class ? 0f : r == String.class ? "" : null;
        });
        sent.clear();
        // Both static references point at one fresh client, and its connection's send only appends
        // the packet to sent and returns 0.
        GameContext.server = GameClient.server = new GameClient();
        GameClient.server.connection = new Connection(GameClient.newContext()) {
            public int send(Object packet) { sent.add(packet); return 0; }
        };
        Player player = new Player();
        player.id = 1;
        player.name = "Ann";
        // Tap expectations below are measured from this position, which a tap at the centre of the
        // map area returns.
        player.x = player.y = 8000;
        GameWorld.setLocalPlayer(player);
        return player;
    }

    @BeforeEach
    void open() {
        player = start();
        GameWorld.getBuildings().clear();
        GameSettings.setFollowCharacter(false);
        GameSettings.setShowNpcMarks(true);
        // The map starts open, which the first test's visibility check relies on.
        GameSettings.setFullMapOn(true);
        // Overriding this draw overload records each region's texture instead of drawing it, which
        // is how the icon test sees what was rendered; draws through other overloads are not
        // recorded.
        map = new MapWindow(new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float width, float height) {
                drawn.add(region.getTexture());
            }
        });
        map.init();
        map.resize(1280, 720);
        map.update();
        // The window is the stage's first actor; its title table holds the buttons that press
        // picks by index.
        window = (Window) map.stage.getActors().first();
    }

    void press(int button) {
        click(window.getTitleTable().getChildren().get(button), 20, 20, 0, 0);
    }

    /** Presses and releases the map at (x, y) of its 500x400 area, dragging to (x + dx, y) first. */
    void touch(float x, float y, float dx, int button) {
        // A quarter second since the last sent move lets each tap send at once, the same
        // quarter-second gap the movement tests check.
        player.sinceMoveSent = 0.25f;
        click(map.container.getChildren().first(), x, y, dx, button);
    }

    void click(Actor actor, float x, float y, float dx, int button) {
        // Goes from the actor's local point to stage and then to screen coordinates, because the
        // stage's touch methods take screen pixels with y pointing down.
        Vector2 down = map.stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
        map.stage.touchDown((int) down.x, (int) down.y, 0, button);
        // With a non-zero dx the pointer moves in four equal steps, so the map sees several drag
        // events before the release; a zero dx gives a plain press and release.
        for (int i = 1; i <= 4 && dx != 0; i++) map.stage.touchDragged((int) (down.x + dx * i / 4), (int) down.y, 0);
        map.stage.touchUp((int) (down.x + dx), (int) down.y, 0, button);
        // One update after the release lets the map act on the input as it would on the next
        // frame.
        map.update();
    }

    MoveRequest lastMove() {
        return sent.isEmpty() ? null : (MoveRequest) sent.get(sent.size() - 1);
    }

    @Test
    void opensWithTheToggleAndClosesWithItsButtonWherePutLast() {
        assertTrue(window.isVisible());
        // Start values fit scale = 40 / zoom: 40 / 20 = 2.
        assertEquals(20, map.zoom);
        assertEquals(2f, map.scale);
        window.setPosition(30, 40);
        map.update();
        // Button 8 of the title table closes the map and turns the full-map setting off.
        press(8);
        assertFalse(GameSettings.isFullMapOn());
        assertFalse(window.isVisible());
        // Turning the setting back on reopens the window at the position saved before closing,
        // (30, 40).
        GameSettings.setFullMapOn(true);
        map.resize(1280, 720);
        map.update();
        map.update();
        assertEquals(new Vector2(30, 40), new Vector2(window.getX(), window.getY()));
        window.setPosition(50, 60);
        map.update();
        assertEquals(new Vector2(50, 60), GameSettings.getWindowPos(), "moved again after the refresh");
    }

    @Test
    void zoomsAndChangesFloorWithinTheLimits() {
        // Five zoom-in presses end at zoom 4 and scale 10, again 40 / 4; seven zoom-out presses
        // stop at 30 with scale 40 / 30 = 500 / 375.
        for (int i = 0; i < 5; i++) press(2);
        assertEquals(4, map.zoom);
        assertEquals(10f, map.scale);
        for (int i = 0; i < 7; i++) press(3);
        assertEquals(30, map.zoom);
        assertEquals(500 / 375f, map.scale);
        press(4);
        press(4);
        assertEquals(1, map.mapCenter.z);
        // Six floor-down presses from floor 1 stop at -4.
        for (int i = 0; i < 6; i++) press(5);
        assertEquals(-4, map.mapCenter.z);
    }

    @Test
    void tapWalksToTheTileAndADragPansInstead() {
        // The centre of the 500x400 area maps to the player's own position.
        touch(250, 200, 0, 0);
        assertEquals(8000, lastMove().x);
        assertEquals(8000, lastMove().y);
        // Expected points fit 16 world units per pixel from the centre at scale 2, rounded down to
        // a multiple of 32: (0 - 250) * 16 = -4000 gives 4000 and (0 - 200) * 16 = -3200 gives
        // 4800.
        touch(0, 0, 0, 0);
        assertEquals(4000, lastMove().x);
        assertEquals(4800, lastMove().y);
        // Here (499 - 250) * 16 = 3984 gives 11984, rounded down to 11968, and (399 - 200) * 16 =
        // 3184 gives 11184, rounded down to 11168.
        touch(499, 399, 0, 0);
        assertEquals(11968, lastMove().x);
        assertEquals(11168, lastMove().y);
        int moves = sent.size();
        touch(300, 200, 40, 0);
        assertEquals(moves, sent.size(), "a drag does not walk");
        assertTrue(map.offsetX < 0);
        assertFalse(map.dragging);
    }

    @Test
    void dragMovesTheViewByZoomPerPixelOutsideTheCornerSquare() {
        MapWindowDragListener drag = new MapWindowDragListener(map);
        // A drag at (30, 30) lies in the corner square and leaves dragging off.
        drag.drag(null, 30, 30, 0);
        assertFalse(map.dragging);
        drag.drag(null, 100, 100, 0);
        drag.drag(null, 110, 95, 0);
        // Moving from (100, 100) to (110, 95) is dx = 10 and dy = -5; at zoom 20 the offsets move
        // against the pointer: -10 * 20 = -200 and 5 * 20 = 100.
        assertEquals(-200, map.offsetX);
        assertEquals(100, map.offsetY);
    }

    @Test
    void markModeSetsTheMarkAndASecondButtonClearsIt() {
        press(7);
        assertTrue(map.markMode);
        // In mark mode a tap stores the tapped tile as the destination instead of sending a move,
        // and the mode ends after that one tap.
        touch(250, 200, 0, 0);
        assertTrue(sent.isEmpty());
        assertFalse(map.markMode);
        assertEquals(new Vector2(8000, 8000), map.destination);
        // A press with button 1 anywhere on the map resets the destination to (0, 0).
        touch(10, 10, 0, 1);
        assertEquals(new Vector2(0, 0), map.destination);
    }

    @Test
    void aMapRequestOpensTheMapOnTheMarkedPlace() {
        press(8);
        // The request carries floor -1 and the marked point; the next update reopens the closed
        // map there and consumes the request, so polling afterwards returns null.
        GameSettings.requestMap(6400, 3200, -1);
        map.update();
        assertTrue(GameSettings.isFullMapOn());
        assertEquals(-1, map.mapCenter.z);
        assertEquals(new Vector2(6400, 3200), map.destination);
        assertNull(GameSettings.pollMapRequest());
    }

    @Test
    void drawsTheJobIconsAndThePartyOnTheFloor() {
        Building bank = new Building();
        // The bank sits 64 units east of the player, 4 pixels at scale 2, well inside the view.
        bank.position.set(8064, 8000);
        bank.info.jobType = JobType.JOB_BANK;
        GameWorld.getBuildings().put(1, bank);
        Player friend = new Player();
        friend.x = friend.y = 7900;
        player.party = new Party();
        player.party.members.add(friend);
        player.party.leader = player;
        map.update();
        assertTrue(drawn.contains(ButtonFactory.texture("mapLocationIconBank")));
        assertTrue(drawn.contains(ButtonFactory.texture("mapLocationIconPartyMember")));
        assertFalse(drawn.contains(ButtonFactory.texture("mapLocationIconPartyLeader")), "not the local player");
        drawn.clear();
        // After button 1 the redraw no longer includes the bank icon.
        press(1);
        assertFalse(drawn.contains(ButtonFactory.texture("mapLocationIconBank")));
    }
}
