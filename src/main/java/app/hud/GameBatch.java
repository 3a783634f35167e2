package app.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** The batch a HUD window draws with; one object with MapBatch, HudContext and GameContext. */
public class GameBatch extends SpriteBatch {
}
