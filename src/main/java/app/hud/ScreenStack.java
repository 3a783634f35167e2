package app.hud;

import com.badlogic.gdx.InputMultiplexer;

/** The game's input processor: the screens' and the HUD's processors, first one first. */
public class ScreenStack extends InputMultiplexer {
}
