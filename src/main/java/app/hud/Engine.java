package app.hud;

import com.badlogic.gdx.Gdx;

/** The game's facade over libGDX's services: {@link #input} reads the running app's Gdx.input. */
public class Engine {
    public static final Keys input = new Keys();

    /** Keyboard, touch and input-processor state of the running app (libGDX's Input). */
    public static class Keys {

        public boolean isKeyPressed(int keycode) {
            return Gdx.input.isKeyPressed(keycode);
        }

        /** Whether the key is held down now (Input.isKeyPressed). */
        public boolean isHeld(int keycode) {
            return Gdx.input.isKeyPressed(keycode);
        }

        public boolean isTouched() {
            return Gdx.input.isTouched();
        }

        public com.badlogic.gdx.InputProcessor getInputProcessor() {
            return Gdx.input.getInputProcessor();
        }
    }

    /** Checks the text the player types as a name: 3 to 20 letters, words split by single spaces. */
    public static final Validator validator = new Validator();

    public static class Validator {
        public boolean isValid(String text) {
            return text != null && text.length() >= 3 && text.length() <= 20 && text.matches("[A-Za-z]+( [A-Za-z]+)*");
        }
    }
}
