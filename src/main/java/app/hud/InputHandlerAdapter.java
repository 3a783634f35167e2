package app.hud;

/** libGDX's InputAdapter under the name the game's handlers use. */
public class InputHandlerAdapter extends com.badlogic.gdx.InputAdapter {
}
