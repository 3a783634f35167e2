/*
 * While active and the button is held, checks every INTERVAL seconds and asks for the next target
 * when the local player has none. The constructor adds a stage action that never finishes and
 * calls hunt each frame; touchDown starts a hold, touchUp ends it.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Hunting while the button is held (active after a long press): whenever the player has no target,
 * the next one is taken, every half second.
 */
public class HuntingHoldListener extends InputListener {
    static final float INTERVAL = 0.5f;
    public boolean active;
    private boolean held;
    private float wait;

    public HuntingHoldListener(Stage stage) {
        stage.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                hunt(delta);
                return false;
            }
        });
    }

    void hunt(float delta) {
        // Frame time counts wait down only during a hold; touchDown zeroes it, so a hold checks on
        // its first frame, then every 0.5 s.
        if (!active || !held || (wait -= delta) > 0f) {
            return;
        }
        wait = INTERVAL;
        Player player = GameScreen.getLocalPlayer();
        if (player != null && player.target == null) {
            GameScreen.targets().nextTarget();
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        held = true;
        wait = 0f;
        // Returning true makes scene2d send this listener the matching touchUp.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        held = false;
    }
}
