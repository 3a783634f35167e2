/*
 * Hands gdx-controllers' events to the game's pad listeners through one shared instance. install
 * registers it with Controllers. Each Controller gets one cached Gamepad, so every callback and
 * getControllers hand out the same object for the same pad. Connects and disconnects reach every
 * listener. Button and axis events stop at the first listener that handles them.
 */
package app.hud;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The running screen's pads: gdx-controllers' controllers, each wrapped once as a Gamepad, and
 * the pad listeners their events go to, first one first, until one returns true.
 */
public class ActiveScreen implements com.badlogic.gdx.controllers.ControllerListener {
    static final ActiveScreen pads = new ActiveScreen();
    final Array<GamepadListener> listeners = new Array<>();
    private final ObjectMap<Controller, Gamepad> gamepads = new ObjectMap<>();

    /** Hands gdx-controllers' pad events to these listeners, in this order. */
    public static void install(GamepadListener... listeners) {
        // Replaces the earlier listeners rather than adding to them.
        pads.listeners.clear();
        pads.listeners.addAll(listeners);
        // Removing before adding keeps a repeated install from registering the instance twice,
        // which would deliver each event twice.
        Controllers.removeListener(pads);
        Controllers.addListener(pads);
    }

    public static Array<Gamepad> getControllers() {
        Array<Gamepad> list = new Array<>();
        for (Controller controller : Controllers.getControllers()) {
            // Goes through wrap, so this list holds the same Gamepad objects the listener
            // callbacks receive.
            list.add(pads.wrap(controller));
        }
        return list;
    }

    Gamepad wrap(Controller controller) {
        Gamepad pad = gamepads.get(controller);
        if (pad == null) {
            pad = new Gamepad(controller);
            gamepads.put(controller, pad);
        }
        return pad;
    }

    @Override
    public void connected(Controller controller) {
        for (GamepadListener listener : listeners) {
            listener.onConnected(wrap(controller));
        }
    }

    @Override
    public void disconnected(Controller controller) {
        for (GamepadListener listener : listeners) {
            listener.onDisconnected(wrap(controller));
        }
        // Dropped only after the listeners ran, so onDisconnected still gets the Gamepad they
        // already knew; a reconnect then creates a fresh one.
        gamepads.remove(controller);
    }

    @Override
    public boolean buttonDown(Controller controller, int buttonCode) {
        for (GamepadListener listener : listeners) {
            // True consumes the event: later listeners never see it, and gdx-controllers is told
            // it was handled.
            if (listener.onButtonDown(wrap(controller), buttonCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean buttonUp(Controller controller, int buttonCode) {
        for (GamepadListener listener : listeners) {
            if (listener.onButtonUp(wrap(controller), buttonCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean axisMoved(Controller controller, int axisCode, float value) {
        for (GamepadListener listener : listeners) {
            if (listener.onAxisMoved(wrap(controller), axisCode, value)) {
                return true;
            }
        }
        return false;
    }
}
