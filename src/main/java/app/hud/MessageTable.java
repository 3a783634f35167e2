package app.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

// Draws with the configured message opacity instead of the parent's alpha
class MessageTable extends Table {

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The opacity setting replaces the parent's alpha.
		super.draw(batch, GameSettings.options().messageAlpha.get());
	}
}
