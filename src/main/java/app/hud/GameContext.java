package app.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The per-window context handed to the HUD and its windows (the batch they draw with), and the
 * static services they reach: the game server client.
 */
public class GameContext extends SpriteBatch {
    /**
     * Set in GameRoot.create to the same client and screen as GameClient's.
     */
    public static GameClient server;
    public static GameScreen screen;
}
