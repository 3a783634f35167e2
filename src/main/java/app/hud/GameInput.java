package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;

/**
 * The in-game input: puts the input handlers into the in-game ScreenStack and the pad listeners
 * into the pad dispatcher, and moves the local player from them once a frame.
 */
public class GameInput {
    private static final Array<InputProcessor> installed = new Array<>();
    /** The world view's camera, centred on the player, unless a world view sets its own. */
    private static final OrthographicCamera camera = new OrthographicCamera();

    /**
     * The bot detectors go first, as they pass every event on; the HUD's windows follow, then
     * the touch, key and capture handlers. The pad capture handler precedes the pad actions.
     */
    public static void install(ScreenStack stack, Player player, GameHud hud) {
        // Removing the previous call's processors lets install run on every show without
        // duplicates.
        for (InputProcessor processor : installed) {
            stack.removeProcessor(processor);
        }
        installed.clear();
        // The bot detectors go at 0 and 1, ahead of everything already in the stack.
        stack.addProcessor(0, KeyboardBotDetector.getInstance());
        stack.addProcessor(1, TouchBotDetector.getInstance());
        installed.addAll(KeyboardBotDetector.getInstance(), TouchBotDetector.getInstance(), new ControllerMouseHandler(),
                new TouchDragHandler(player), new ControllerKeyHandler(hud), new NullInputListener(player));
        // Starts at 2, because the two detectors were already inserted at the front.
        for (int i = 2; i < installed.size; i++) {
            stack.addProcessor(installed.get(i));
        }
        ActiveScreen.install(new ControllerBotDetector(), new ControllerTargetHandler(), new ControllerInputHandler(hud));
        player.controlled = true;
        // A view set earlier is kept; only an unset one gets this camera.
        if (player.view == null) {
            player.view = camera;
        }
    }

    /** Once a frame, before the world moves: the player's drag (or touchpad knob), stick and keys make its steps. */
    public static void update(Player player, float delta) {
        if (player.view == camera) {
            // Sized every frame, so a window resize takes effect here too.
            camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            // The +16 offsets the camera by half a 32-pixel tile from the player's position.
            camera.position.set(player.x + 16, player.y + 16, 0);
            camera.update();
        }
        // Cleared each frame so released input stops the player; a drag takes precedence over the
        // knob.
        player.moveX = 0;
        player.moveY = 0;
        if (player.dragStarted) {
            player.moveX = player.dragX;
            player.moveY = player.dragY;
        } else if (!GameSettings.isMovementMode()) {
            player.moveX = player.knobX;
            player.moveY = player.knobY;
        }
        // Stick and keys come after drag and knob, and then the movement itself.
        MoveController.updateStickInput(player);
        MoveController.updateKeyboardInput(player);
        MoveController.updateMovement(player, delta);
        player.sinceMoveSent += delta;
        // Runs last, after MoveController has read this frame's keys.
        KeyboardState.update();
    }
}
