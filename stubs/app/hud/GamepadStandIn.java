/*
 * Imitates a gdx-controllers manager with one pad whose state changes only through press, release
 * and move. Each of these stores the value, then offers the event to the listeners in order until
 * one returns true.
 */
package app.hud;

import com.badlogic.gdx.controllers.AbstractControllerManager;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerMapping;
import com.badlogic.gdx.controllers.ControllerPowerLevel;
import com.badlogic.gdx.utils.Array;

/**
 * Stand-in for a gamepad device and its driver (not a real pad): a gdx-controllers manager with
 * one connected pad in the SDL layout (L2 and R2 on axes 4 and 5). press, release and move set
 * the pad's state and report it to the listeners, as a pad would. The tests choose it; the client
 * uses gdx-controllers' desktop backend.
 */
public class GamepadStandIn extends AbstractControllerManager {
    /** The last one gdx-controllers created. */
    public static GamepadStandIn instance;

    final Array<ControllerListener> listeners = new Array<>();
    public final Pad pad = new Pad();

    public GamepadStandIn() {
        controllers.add(pad);
        instance = this;
    }

    @Override
    public void addListener(ControllerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ControllerListener listener) {
        listeners.removeValue(listener, true);
    }

    @Override
    public Array<ControllerListener> getListeners() {
        return listeners;
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    public class Pad implements Controller {
        final boolean[] buttons = new boolean[15];
        final float[] axes = new float[6];
        final ControllerMapping mapping = new ControllerMapping(0, 1, 2, 3, 0, 1, 2, 3, 4, 6, 9, ControllerMapping.UNDEFINED, 10, ControllerMapping.UNDEFINED, 7, 8, 11, 12, 13, 14) {
        };

        public void press(int button) {
            buttons[button] = true;
            for (ControllerListener listener : listeners) {
                if (listener.buttonDown(this, button)) break;
            }
        }

        public void release(int button) {
            buttons[button] = false;
            for (ControllerListener listener : listeners) {
                if (listener.buttonUp(this, button)) break;
            }
        }

        public void move(int axis, float value) {
            axes[axis] = value;
            for (ControllerListener listener : listeners) {
                if (listener.axisMoved(this, axis, value)) break;
            }
        }

        @Override
        public boolean getButton(int buttonCode) {
            return buttonCode >= 0 && buttonCode < buttons.length && buttons[buttonCode];
        }

        @Override
        public float getAxis(int axisCode) {
            return axisCode >= 0 && axisCode < axes.length ? axes[axisCode] : 0;
        }

        @Override
        public String getName() {
            return "Stand-in pad";
        }

        @Override
        public String getUniqueId() {
            return "stand-in";
        }

        @Override
        public int getMinButtonIndex() {
            return 0;
        }

        @Override
        public int getMaxButtonIndex() {
            return buttons.length - 1;
        }

        @Override
        public int getAxisCount() {
            return axes.length;
        }

        @Override
        public boolean isConnected() {
            // Fixed true here, where a real pad reports false once it is unplugged.
            return true;
        }

        @Override
        public boolean canVibrate() {
            // No rumble: this is fixed false and the vibration calls do nothing, where a pad with
            // rumble would report true and vibrate.
            return false;
        }

        @Override
        public boolean isVibrating() {
            return false;
        }

        @Override
        public void startVibration(int duration, float strength) {
        }

        @Override
        public void cancelVibration() {
        }

        @Override
        public boolean supportsPlayerIndex() {
            return false;
        }

        @Override
        public int getPlayerIndex() {
            return PLAYER_IDX_UNSET;
        }

        @Override
        public void setPlayerIndex(int index) {
        }

        @Override
        public ControllerMapping getMapping() {
            return mapping;
        }

        @Override
        public ControllerPowerLevel getPowerLevel() {
            // Fixed unknown, where a real pad with a battery reports its level.
            return ControllerPowerLevel.POWER_UNKNOWN;
        }

        @Override
        public void addListener(ControllerListener listener) {
            GamepadStandIn.this.addListener(listener);
        }

        @Override
        public void removeListener(ControllerListener listener) {
            GamepadStandIn.this.removeListener(listener);
        }
    }
}
