package app.hud;

/** libGDX's InputProcessor under the name the game's handlers use. */
public interface InputHandler extends com.badlogic.gdx.InputProcessor {
}
