/*
 * Starts the game and drives its screens. On create it builds the in-game screen and its HUD,
 * shares one client through the static fields of the client and context classes, and registers the
 * packet handlers on a new connection before connecting. Each frame, render shows ProfileManager's
 * current screen, hiding the old screen and showing and sizing the new one when it changes.
 * Whenever a new local player object appears, render switches to the in-game screen.
 */
package app.hud;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/** The game's application: connects to the game server on create. */
public class GameRoot extends ApplicationAdapter {
    public static GameClient client;
    /** The in-game screen; current once the local player exists, and again with each own snapshot. */
    public static GameScreen screen;
    private Screen shown;
    private Player shownPlayer;

    @Override
    public void create() {
        App.app = Gdx.app;
        screen = new GameScreen();
        HudController hud = new HudController();
        screen.hud = hud.hud = new GameHud(hud, new GameContext());
        GameClient.screen = GameContext.screen = screen;
        client = new GameClient();
        // Server and walker are the same client object, so every request from either goes over one
        // connection.
        GameClient.server = GameClient.walker = GameContext.server = client;
        // The connection is made and its handlers registered before connect, which then reuses it,
        // so no early packet arrives without a handler.
        client.connection = new Connection(GameClient.newContext());
        PacketApplier.registerAckHandler(client.connection);
        PacketApplier.registerMessageHandler(client.connection);
        HudPacketHandler.register(client.connection);
        try {
            client.connect(GameClient.host(), GameClient.port());
        } catch (Exception e) {
            Gdx.app.error("GameRoot", "Cannot connect to " + GameClient.host() + ":" + GameClient.port(), e);
            // A failed connect is logged and sends the game to a connection-failed screen, so
            // create still finishes.
            ProfileManager.getInstance().screen = new ConnectionFailedScreen(true);
        }
    }

    /** Renders the current screen (ProfileManager's), switching to it when it changed. */
    @Override
    public void render() {
        ProfileManager profiles = ProfileManager.getInstance();
        Player local = GameWorld.getLocalPlayer();
        // Compared by identity, so each new local player object switches to the in-game screen
        // once, not on every frame.
        if (local != null && local != shownPlayer) {
            shownPlayer = local;
            profiles.screen = screen;
        }
        Screen current = profiles.screen;
        if (current != shown) {
            if (shown != null) {
                shown.hide();
            }
            shown = current;
            if (current != null) {
                current.show();
                // A newly shown screen is sized at once, because the resize callback only reaches
                // the screen already shown.
                current.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            }
        }
        if (current != null) {
            current.render(Gdx.graphics.getDeltaTime());
        } else {
            // With no current screen, the frame is just cleared to black.
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
    }

    @Override
    public void resize(int width, int height) {
        if (shown != null) {
            shown.resize(width, height);
        }
    }

    @Override
    public void dispose() {
        if (client != null && client.connection != null) {
            client.connection.stop();
        }
    }
}
