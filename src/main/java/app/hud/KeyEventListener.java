package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputListener;

/** scene2d's InputListener under the name the game's key listeners use. */
public class KeyEventListener extends InputListener {
}
