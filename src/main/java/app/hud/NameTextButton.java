/*
 * Text button that passes 1 instead of the parent's alpha when drawing, so ancestor alpha does not
 * fade it.
 */
package app.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class NameTextButton extends TextButton {

	NameTextButton(String text, Skin skin, String styleName) {
		super(text, skin, styleName);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, 1f);
	}
}
