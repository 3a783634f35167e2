package app.hud;

/** A pad listener told of pads connecting and disconnecting by those names. */
public interface ControllerListener extends GamepadListener {

    default void onConnected(Gamepad pad) {
        onPadPressed(pad);
    }

    default void onDisconnected(Gamepad pad) {
        onPadReleased(pad);
    }
}
