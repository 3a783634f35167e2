package app.hud;

/** A pad listener that ActiveScreen calls through this type; see GamepadListener. */
public interface ControllerListener extends GamepadListener {
}
