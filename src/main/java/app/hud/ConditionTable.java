package app.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

// Draws at full alpha regardless of the parent's alpha
class ConditionTable extends Table {

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Always draws at full alpha, so HUD opacity changes do not fade the bars.
		super.draw(batch, 1f);
	}
}
