package app.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Timer;

class ButtonUtils$4 extends Timer.Task {
   private Button button;

   ButtonUtils$4(Button button) {
      super();
      this.button = button;
   }

   /**
    * Re-enables the button and refreshes how it looks.
    */
   @Override
   public void run() {
      this.button.setDisabled(false);
      ButtonUtils.refreshButton(this.button);
   }
}
