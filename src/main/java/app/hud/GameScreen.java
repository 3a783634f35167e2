package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The in-game screen: the world view with the HUD over it, and the local player's services. */
public class GameScreen extends ScreenAdapter {
    /**
     * The game's input processor while in game: the HUD's open windows (HudBase.input) first;
     * the input handlers add theirs to it.
     */
    public static final ScreenStack input = new ScreenStack();
    /**
     * True only when the system property game.debug is set to "true".
     */
    public static boolean debug = Boolean.getBoolean("game.debug");

    static {
        // The HUD's windows join the shared stack before any handler that GameInput adds.
        input.addProcessor(HudBase.input);
    }

    /** The HUD drawn over the world; opened, updated and resized with the screen when set. */
    public HudBase hud;
    /** Draws the world (the stand-in renderer); made once GL is there. */
    private WorldView world;
    /** The full map, opened by the HUD's full-map toggle; built once the local player exists. */
    public MapWindow map;

    public static Player getLocalPlayer() {
        return GameWorld.getLocalPlayer();
    }

    /** A player in view by id (the local player too), or null. */
    public static Player findPlayer(int id) {
        return GameWorld.getPlayer(id);
    }

    /** The other players in view, by id. */
    public static Map<Integer, Player> getPlayers() {
        return GameWorld.getOtherPlayers();
    }

    public static Map<Integer, Structure> getStructures() {
        return GameWorld.getStructures();
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void log(String tag, String message) {
        Gdx.app.log(tag, message);
    }

    public static void logError(String tag, String message) {
        Gdx.app.error(tag, message);
    }

    @Override
    public void show() {
        if (world == null) {
            world = new WorldView();
        }
        // Resized on every show, since the window may have changed while hidden.
        world.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Set again on each show, since another screen may have taken over the input.
        Gdx.input.setInputProcessor(input);
        if (GameWorld.getLocalPlayer() != null) {
            // Only once the local player exists, and at that point hud must be a GameHud.
            GameInput.install(input, GameWorld.getLocalPlayer(), (GameHud) hud);
        }
        if (hud != null) {
            hud.show();
            hud.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Player local = GameWorld.getLocalPlayer();
        if (local != null) {
            // Input comes first, so the local player updates with this frame's movement.
            GameInput.update(local, delta);
            local.update(delta);
        }
        for (Player other : GameWorld.getOtherPlayers().values()) {
            other.update(delta);
        }
        for (Structure structure : GameWorld.getStructures().values()) {
            structure.update(delta);
        }
        // The world is drawn after all updates, and the HUD over it.
        world.render(delta);
        GameSettings.playQueuedSounds();
        if (hud != null) {
            if (local != null) {
                // Called before hud.update, so the HUD reads this frame's changes.
                local.takeHudChanges();
            }
            hud.update();
            // update() leaves the HUD's batch begun so a window can draw over its stage.
            if (hud.batch != null && hud.batch.isDrawing()) {
                hud.batch.end();
            }
            // Built lazily once the local player exists, and it shares the HUD's batch.
            if (map == null && local != null) {
                map = new MapWindow(hud.batch);
                map.init();
            }
        }
        if (map != null) {
            // The map is drawn over the HUD's windows, so it takes the input before them.
            if (HudBase.input.getProcessors().indexOf(map.stage, true) > 0) {
                HudBase.input.removeProcessor(map.stage);
                HudBase.input.addProcessor(0, map.stage);
            }
            map.update();
            if (map.batch.isDrawing()) {
                map.batch.end();
            }
        }
        // Notices are drawn last, over the map and the HUD.
        GameSettings.drawNotices(delta);
    }

    @Override
    public void resize(int width, int height) {
        if (world != null) {
            world.resize(width, height);
        }
        if (hud != null) {
            hud.resize(width, height);
        }
        if (map != null) {
            map.resize(width, height);
        }
    }

    @Override
    public void hide() {
        if (hud != null) {
            // Only the HUD closes; the world view and the map are kept for the next show.
            hud.close();
        }
    }

    /** Distance in tiles (32 pixels) between a player and a building: the larger of the two axes. */
    public static int distance(Player player, Building building) {
        // The cast truncates and >> 5 divides by 32, so x 70 and 10 give tiles 2 and 0, dx 2.
        int dx = Math.abs(((int) player.x >> 5) - ((int) building.position.x >> 5));
        int dy = Math.abs(((int) player.y >> 5) - ((int) building.position.y >> 5));
        // Takes the larger axis, so a diagonal step counts as 1.
        return Math.max(dx, dy);
    }

    /** The market's tax on creating an offer: 2% of its total, at least 1 gold. */
    public static long calculateTax(long unitPrice, long amount) {
        // Integer division floors: 30 × 10 = 300 gives 6, and a total under 50 gives 0, which is
        // raised to 1.
        return Math.max(1, unitPrice * amount / 50);
    }

    private static final List<String> badges = new ArrayList<>();
    private static boolean pendingBadges;

    /** A friend's name as the friends list shows it. */
    public static String nameOf(String nameKey) {
        // The key is returned unchanged.
        return nameKey;
    }

    public static <T> T load(String path, Class<T> type) {
        return GameClient.world.loadAsset(path, type);
    }

    public static Map<Integer, Building> getBuildings() {
        return GameWorld.getBuildings();
    }

    /** The guild badges the game server offers; pending once a new list has come. */
    public static List<String> badges() {
        return badges;
    }

    public static boolean hasPendingBadges() {
        return pendingBadges;
    }

    public static void setPendingBadges(boolean pending) {
        pendingBadges = pending;
    }

    private static final Targets targets = new Targets();

    /** Target cycling for the HUD's buttons and hotkeys. */
    public static Targets targets() {
        return targets;
    }

    /** The font of the HUD's name and quest labels. */
    public BitmapFont font() {
        // The skin and font are looked up again on every call.
        return HudBase.loadSkin().getFont("default-font");
    }
}
