package app.hud;

/**
 * libGDX's InputProcessor with the key callbacks named onKeyDown, onKeyUp and onKeyTyped, so a
 * ScreenStack (an InputMultiplexer) hands keys to them.
 */
public interface InputProcessor extends com.badlogic.gdx.InputProcessor {

    boolean onKeyDown(int keycode);

    boolean onKeyUp(int keycode);

    boolean onKeyTyped(char character);

    @Override
    default boolean keyDown(int keycode) {
        return onKeyDown(keycode);
    }

    @Override
    default boolean keyUp(int keycode) {
        return onKeyUp(keycode);
    }

    @Override
    default boolean keyTyped(char character) {
        return onKeyTyped(character);
    }
}
