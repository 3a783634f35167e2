package app.hud;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/** The application's services under the game's names: the frame clock and the input block. */
public class App {
    /** libGDX's application (Gdx.app); the start sets it. */
    public static Application app;
    /** Seconds since the last frame. */
    public static Clock clock = new Clock();
    public static final InputBlock input = new InputBlock();

    public static class Clock {
        public float delta() {
            return Gdx.graphics.getDeltaTime();
        }
    }

    public static class InputBlock {
        /** While blocked (a text dialog is open), only the HUD's windows get input, not the game. */
        public void setInputBlocked(boolean blocked) {
            // Replaces the whole input processor, so while blocked the game gets no input;
            // unblocking always restores GameScreen.input.
            Gdx.input.setInputProcessor(blocked ? HudBase.input : GameScreen.input);
        }
    }
}
