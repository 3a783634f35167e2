package app.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class NameTextButton extends TextButton {

	NameTextButton(String string, Skin skin, String string2) {
		super(string, skin, string2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Ignores the parent alpha and always draws fully opaque.
		super.draw(batch, 1f);
	}
}
