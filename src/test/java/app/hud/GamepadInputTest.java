/*
 * Drives GameInput through InputRig with GamepadStandIn's pad and checks the packets and player
 * state that result. Each test calls start first, which clears the pad's buttons and axes. It
 * returns the local player at 320,320 with speed 128. The pad is then pressed, released or moved,
 * or its arrays are set directly before GameInput.update polls them. Tests that change the static
 * Settings bindings put them back.
 */
package app.hud;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.riot.client.utils.ControllerButtonCombo;
import org.junit.jupiter.api.Test;

import static app.hud.InputRig.*;
import static org.junit.jupiter.api.Assertions.*;

class GamepadInputTest {

    static GamepadStandIn.Pad pad() {
        return GamepadStandIn.instance.pad;
    }

    @Test
    void stickAndDpadWalkAndADpadReleaseIsQueued() {
        Player p = start();
        GamepadStandIn.Pad pad = pad();
        pad.move(0, 1f);
        GameInput.update(p, 0.3f);
        // A full stick on axis 0 for 0.3 s moves the player to x 352, 32 right of 320; the d-pad
        // left button then moves the player to 288, 32 left.
        assertEquals(352, lastMove().x);
        pad.move(0, 0);
        pad.press(pad.mapping.buttonDpadLeft);
        GameInput.update(p, 0.3f);
        assertEquals(288, lastMove().x);
        pad.release(pad.mapping.buttonDpadLeft);
        // Releasing the d-pad queues the matching key, Keys.LEFT, on the player's input queue.
        assertEquals(Keys.LEFT, p.inputQueue.get(0));
    }

    @Test
    void aDpadButtonBoundWithAModifierWalksOnlyWithoutTheModifier() {
        Player p = start();
        // LEFT_HUD_BUTTON_2 is bound to d-pad left with L1 as its modifier. While both are held
        // the combo is taken as the binding and no move is sent; with L1 up, d-pad left walks
        // again.
        Settings.getControllerBindings().put(ControllerButton.LEFT_HUD_BUTTON_2.code, new ControllerButtonCombo(pad().mapping.buttonDpadLeft, pad().mapping.buttonL1));
        pad().buttons[pad().mapping.buttonDpadLeft] = pad().buttons[pad().mapping.buttonL1] = true;
        GameInput.update(p, 0.3f);
        assertNull(lastMove());
        pad().buttons[pad().mapping.buttonL1] = false;
        GameInput.update(p, 0.3f);
        assertEquals(288, lastMove().x);
        // An empty combo, with both codes at -1, leaves the binding unset for later tests.
        Settings.getControllerBindings().put(ControllerButton.LEFT_HUD_BUTTON_2.code, new ControllerButtonCombo());
    }

    @Test
    void vocationButtonWithTheDpadStepsOnceAndPausesTheStick() {
        Player p = start();
        GamepadStandIn.Pad pad = pad();
        pad.press(pad.mapping.buttonR1);
        pad.press(pad.mapping.buttonDpadLeft);
        pad.press(pad.mapping.buttonDpadRight);
        // With R1 held, d-pad left then right sends one StepRequest, for LEFT only.
        assertEquals(Direction.LEFT.id, sent(StepRequest.class).get(0).directionId);
        assertEquals(1, sent(StepRequest.class).size());
        // The axis is set directly, so the update is the only code that reads it; the stick sends
        // no move while R1 is held.
        pad.axes[0] = 1;
        GameInput.update(p, 0.3f);
        assertNull(lastMove());
        pad.release(pad.mapping.buttonR1);
        // Releasing R1 clears the vocation latch.
        assertFalse(p.vocationLatched);
    }

    @Test
    void boundKeysMouseButtonsPadButtonsAndTriggersTarget() {
        Player p = start();
        for (int id = 7; id <= 8; id++) {
            Player other = new Player();
            other.id = id;
            // Ids 7 and 8 stand at x 370 and 380 on the local player's row y 320.
            other.x = 300 + id * 10;
            other.y = 320;
            GameWorld.getOtherPlayers().put(id, other);
        }
        stack.keyDown(Keys.TAB);
        stack.keyDown(Keys.TAB);
        stack.touchUp(0, 0, 0, Buttons.MIDDLE);
        assertEquals(7, p.target.id);
        pad().press(pad().mapping.buttonY);
        assertEquals(8, p.target.id);
        GameScreen.targets().highlightNext();
        pad().move(5, 1f);
        assertEquals(7, p.target.id);
        // Two Tabs and a middle-button release pick 7, pad Y picks 8, and after highlightNext,
        // axis 5 at full picks 7. Five TargetRequests are sent across all of these inputs.
        assertEquals(5, sent(TargetRequest.class).size());
    }

    @Test
    void captureRecordsPadCombosAxesKeysAndMouseButtons() {
        start();
        GamepadStandIn.Pad pad = pad();
        // A non-null pendingBinding puts input into capture mode; the pending fields start at -1
        // so the values captured are unmistakable.
        Settings.pendingBinding = new Object();
        Settings.pendingButton = Settings.pendingModifier = -1;
        pad.press(pad.mapping.buttonA);
        pad.press(pad.mapping.buttonY);
        pad.move(2, 0.5f);
        Settings.pendingBinding = null;
        // Pressing A then Y while a binding is pending records a button and a modifier, and moving
        // axis 2 records that axis.
        assertEquals(3, Settings.pendingButton);
        assertEquals(0, Settings.pendingModifier);
        assertEquals(2, Settings.pendingAxis);
        Settings.pendingMouse = new Object();
        // While a mouse binding is pending, keyDown is consumed and returns true.
        assertTrue(stack.keyDown(Keys.Q));
        Settings.pendingMouseButton = -1;
        stack.touchUp(0, 0, 0, Buttons.FORWARD);
        Settings.pendingMouse = null;
        // Buttons.FORWARD is 4, and mouse buttons are stored as 2000 plus their code, so 2000 + 4
        // = 2004.
        assertEquals(2004, Settings.pendingMouseButton);
        // Capturing sends no packets.
        assertTrue(sent.isEmpty());
    }

    @Test
    void backClosesTheWindowOnceAndStepsAside() {
        start();
        Window.WindowStyle style = new Window.WindowStyle();
        // A window needs a title font; an empty BitmapFontData with a blank TextureRegion supplies
        // one without loading a font file.
        style.titleFont = new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(), false);
        Window window = new Window("", style);
        // The window gets a parent, so its removal is visible through getParent.
        new Group().addActor(window);
        BackKeyListener back = new BackKeyListener(window, null);
        assertTrue(stack.keyDown(Keys.ESCAPE));
        assertNull(window.getParent());
        // Escape is consumed once, the window leaves its parent, and the listener is no longer
        // among the stack's input processors.
        assertFalse(stack.getProcessors().contains(back, true));
    }
}
