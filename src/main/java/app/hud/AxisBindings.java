package app.hud;

/** Which pad axes move the player: the pad's left stick. */
public class AxisBindings {

    public boolean matchesX(Gamepad pad, int axis) {
        // Only the left stick's axes count; other axes never move the player.
        return axis == pad.getMapping().stickX;
    }

    public boolean matchesY(Gamepad pad, int axis) {
        return axis == pad.getMapping().stickY;
    }
}
