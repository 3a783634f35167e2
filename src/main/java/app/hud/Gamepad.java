package app.hud;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerMapping;

/** A gdx-controllers Controller as the game's input code reads it. */
public class Gamepad {
    /**
     * Exposed as is so callers can reach gdx-controllers calls this class does not wrap.
     */
    public final Controller controller;
    private final Mapping mapping;

    public Gamepad(Controller controller) {
        this.controller = controller;
        // The codes are read once, here; the mapping is not re-read later.
        this.mapping = new Mapping(controller.getMapping());
    }

    public int getAxisCount() {
        return controller.getAxisCount();
    }

    public float getAxis(int axis) {
        return controller.getAxis(axis);
    }

    public boolean getButton(int button) {
        return controller.getButton(button);
    }

    /** Whether the button is down; false for -1 and codes the pad has no button for. */
    public boolean isPressed(int button) {
        // The range check runs first, so getButton is only asked for codes between the pad's
        // lowest and highest button index.
        return button >= controller.getMinButtonIndex() && button <= controller.getMaxButtonIndex() && controller.getButton(button);
    }

    public Mapping getMapping() {
        return mapping;
    }

    /**
     * The pad's button and axis codes. No pad mapping names trigger axes, so both are -1: such
     * pads report L2 and R2 on axes 4 and 5.
     */
    public static class Mapping {
        public final int up, down, left, right;
        public final int dpadUp, dpadDown, dpadLeft, dpadRight;
        public final int stickX, stickY;
        public final int leftTriggerAxis = -1;
        public final int rightTriggerAxis = -1;

        Mapping(ControllerMapping mapping) {
            // Each d-pad code is stored twice: up and dpadUp always hold the same value, and
            // likewise for the other three.
            up = dpadUp = mapping.buttonDpadUp;
            down = dpadDown = mapping.buttonDpadDown;
            left = dpadLeft = mapping.buttonDpadLeft;
            right = dpadRight = mapping.buttonDpadRight;
            // The left stick's axes; the right stick is not mapped.
            stickX = mapping.axisLeftX;
            stickY = mapping.axisLeftY;
        }
    }
}
