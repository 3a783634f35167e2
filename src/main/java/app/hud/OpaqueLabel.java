/*
 * Label drawn with alpha 1 instead of the parent's alpha, so ancestor fading does not reach it.
 */
package app.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

class OpaqueLabel extends Label {

	OpaqueLabel(CharSequence text, LabelStyle labelStyle) {
		super(text, labelStyle);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, 1f);
	}
}
