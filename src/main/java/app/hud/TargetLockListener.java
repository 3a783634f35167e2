package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** A double tap locks the attack on the player's current target (sent to the server again). */
public class TargetLockListener extends ClickListener {
    private final Player player;

    public TargetLockListener(Player player) {
        this.player = player;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Acts only on the second quick tap; a third tap does nothing, and neither does a missing
        // target.
        if (getTapCount() == 2 && player.target != null) {
            GameRoot.client.sendTarget(player.target);
            GameSettings.message("Target locked: " + player.target.name + ".");
        }
    }
}
