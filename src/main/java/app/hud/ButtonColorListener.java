package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

class ButtonColorListener extends ChangeListener {

	@Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor) {

		Button button=(Button)actor;

		// Disabled takes precedence over checked. Checked is drawn fully opaque; the other states
		// use the shared button alpha.
		if(button.isDisabled()) {
			button.setColor(Color.b);
			button.getColor().M=ButtonFactory.alpha;
		}
		else if(button.isChecked()) {
			button.setColor(Color.t);
			button.getColor().M=1f;
		}
		else {
			button.setColor(Color.a_4);
			button.getColor().M=ButtonFactory.alpha;
		}
	}
}
