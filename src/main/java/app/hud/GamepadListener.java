package app.hud;

/**
 * Receives pad events (gdx-controllers' ControllerListener on Gamepads). Returning true consumes
 * the event: later listeners do not see it.
 */
public interface GamepadListener {

    /**
     * Connect and disconnect return nothing, so no listener can consume them.
     */
    default void onConnected(Gamepad pad) {
    }

    default void onDisconnected(Gamepad pad) {
    }

    boolean onButtonDown(Gamepad pad, int button);

    boolean onButtonUp(Gamepad pad, int button);

    boolean onAxisMoved(Gamepad pad, int axis, float value);
}
