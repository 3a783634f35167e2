package app.hud;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/** The game's application: connects to the game server on create. */
public class GameRoot extends ApplicationAdapter {
    public static GameClient client;

    @Override
    public void create() {
        client = new GameClient();
        try {
            client.connect(GameClient.host(), GameClient.port());
        } catch (Exception e) {
            Gdx.app.error("GameRoot", "Cannot connect to " + GameClient.host() + ":" + GameClient.port(), e);
        }
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void dispose() {
        if (client != null && client.connection != null) {
            client.connection.stop();
        }
    }
}
