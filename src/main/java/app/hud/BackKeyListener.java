/*
 * Closes a HUD window or dialog when Back or Escape is pressed, acting as a one-shot key handler.
 * The constructor puts the listener at the front of the ScreenStack so it sees keys before the
 * other processors. The first Back or Escape removes the window, disposes the dialog and takes the
 * listener off the stack again. Every other input is declined, so it flows on.
 */
package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class BackKeyListener implements InputProcessor {
    private Window window;
    private HudBase dialog;

    /**
     * Leaves window and dialog null and does not add itself to the ScreenStack.
     */
    public BackKeyListener() {

    }

    public BackKeyListener(Window window, HudBase dialog) {
        this.window = window;
        this.dialog = dialog;
        // Index 0 places this listener ahead of the processors already on the stack; if the
        // current processor is not a ScreenStack, nothing is registered.
        if (Gdx.input.getInputProcessor() instanceof ScreenStack) {
            ((ScreenStack) Gdx.input.getInputProcessor()).addProcessor(0, this);
        }
    }

    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
            boolean passOn = false;

            try {
                if (window != null) {
                    // remove() returns false when the window had no parent, so the key goes on to
                    // other handlers.
                    if (!window.remove()) {
                        passOn = true;
                    }
                }
                if (dialog != null) {
                    // A persistent ClosableDialog still lets the key pass on, but it is disposed
                    // either way.
                    if (dialog instanceof ClosableDialog && ((ClosableDialog) dialog).isPersistent()) {
                        passOn = true;
                    }
                    dialog.dispose();
                }
            } catch (Exception e) {
                if (GameClient.screen.isDebug()) {
                    GameClient.screen.log("BackKeyListener", "Error disposing something already disposed");
                }
            }

            ((ScreenStack) Gdx.input.getInputProcessor()).removeProcessor(this);

            // The listener has already left the stack; true consumes the key, false hands it to
            // the next processor.
            if (passOn) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
