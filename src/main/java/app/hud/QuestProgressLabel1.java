package app.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

class QuestProgressLabel1 extends Label {

	QuestProgressLabel1(CharSequence text, LabelStyle labelStyle) {
		super(text, labelStyle);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Always draws fully opaque, whatever the parent's alpha.
		super.draw(batch, 1f);
	}
}
