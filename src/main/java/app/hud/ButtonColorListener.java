/*
 * Recolors a button on each change event: light gray at the factory alpha when disabled, opaque
 * yellow when checked, otherwise white at the factory alpha.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

class ButtonColorListener extends ChangeListener {

	@Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor) {

		Button button=(Button)actor;

		if(button.isDisabled()) {
			button.setColor(Color.LIGHT_GRAY);
			button.getColor().a=ButtonFactory.alpha;
		}
		else if(button.isChecked()) {
			button.setColor(Color.YELLOW);
			button.getColor().a=1f;
		}
		else {
			button.setColor(Color.WHITE);
			button.getColor().a=ButtonFactory.alpha;
		}
	}
}
