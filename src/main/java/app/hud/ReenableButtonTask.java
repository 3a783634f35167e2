/*
 * Timer task that re-enables a scene2d button and refreshes it through ButtonUtils when it fires.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Timer;

class ReenableButtonTask extends Timer.Task {
   private Button button;

   ReenableButtonTask(Button button) {
      super();
      this.button = button;
   }

   @Override
   public void run() {
      this.button.setDisabled(false);
      ButtonUtils.refreshButton(this.button);
   }
}
