/*
 * start must run before the other helpers. It clears held and sent and sets Gdx.graphics to an
 * 800×600 mock and Gdx.input to a MockInput whose key state comes from held. It points
 * GameClient.server and walker at one client that records what it sends. It then builds player 1
 * at 320,320 with speed 128, a GameHud with no controller, and a ScreenStack as the input
 * processor. Finally it installs GameInput with GamepadStandIn as the preferred controller
 * manager, clears the pad and runs one zero-time update. tap, sent and lastMove all work on this
 * shared static state.
 */
package app.hud;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.controllers.Controllers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Test rig: a headless app with scripted keys, the stand-in pad, a client that records what it sends, and the in-game input installed. */
class InputRig {
    static final Set<Integer> held = new HashSet<>();
    static final List<Object> sent = new ArrayList<>();
    static ScreenStack stack;
    static GameHud hud;

    static Player start() {
        if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 800; }
            public int getHeight() { return 600; }
        };
        Gdx.input = new MockInput() {
            com.badlogic.gdx.InputProcessor processor;
            // ANY_KEY answers whether any key is held at all.
            public boolean isKeyPressed(int key) { return key == Input.Keys.ANY_KEY ? !held.isEmpty() : held.contains(key); }
            // The processor is kept here, so getInputProcessor returns the stack that start sets.
            public void setInputProcessor(com.badlogic.gdx.InputProcessor p) { processor = p; }
            public com.badlogic.gdx.InputProcessor getInputProcessor() { return processor; }
        };
        held.clear();
        sent.clear();
        GameClient client = new GameClient();
        client.connection = new Connection(GameClient.newContext()) {
            public int send(Object packet) { sent.add(packet); return 0; }
        };
        GameClient.server = GameClient.walker = client;
        GameClient.screen = new GameScreen();
        Player player = new Player();
        player.id = 1;
        player.speed = 128;
        player.x = player.y = 320;
        GameWorld.setLocalPlayer(player);
        GameWorld.getOtherPlayers().clear();
        hud = new GameHud(null, null);
        hud.player = player;
        stack = new ScreenStack();
        Gdx.input.setInputProcessor(stack);
        Controllers.preferredManager = GamepadStandIn.class.getName();
        GameInput.install(stack, player, hud);
        java.util.Arrays.fill(GamepadStandIn.instance.pad.buttons, false);
        java.util.Arrays.fill(GamepadStandIn.instance.pad.axes, 0);
        GameInput.update(player, 0);
        return player;
    }

    /** Taps the world position (the camera is centred on the player). */
    static void tap(Player p, float x, float y) {
        // The screen centre (400, 300) is the camera position, and screen y grows downward; with
        // the camera at 320,320, world (352, 320) maps to screen (432, 300).
        int sx = (int) (x - p.view.position.x + 400), sy = (int) (300 - y + p.view.position.y);
        stack.touchDown(sx, sy, 0, 0);
        stack.touchUp(sx, sy, 0, 0);
    }

    static <T> List<T> sent(Class<T> type) {
        List<T> list = new ArrayList<>();
        // Matching packets keep the order in which they were sent.
        for (Object packet : sent) if (type.isInstance(packet)) list.add(type.cast(packet));
        return list;
    }

    static MoveRequest lastMove() {
        List<MoveRequest> moves = sent(MoveRequest.class);
        // The newest MoveRequest, or null when none has been sent since start.
        return moves.isEmpty() ? null : moves.get(moves.size() - 1);
    }
}
