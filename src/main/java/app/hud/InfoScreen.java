package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

/**
 * A plain screen that shows its values as text. Built on the network thread, so the stage is
 * made only when the screen is shown.
 */
public abstract class InfoScreen extends ScreenAdapter {
    private Stage stage;
    private Label label;

    /** What the screen shows. */
    public abstract String text();

    @Override
    public void show() {
        // Stages hold GL resources, so the stage is built here on the render thread rather than at
        // construction.
        stage = new Stage(new ScreenViewport());
        label = new Label(text(), HudBase.loadSkin());
        Table table = new Table();
        table.setFillParent(true);
        table.add(label);
        stage.addActor(table);
        // Replaces the application's input processor with this stage.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.1f, 0.1f, 0.15f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The text is re-read every frame, so changed values show without rebuilding.
        label.setText(text());
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // resize and render assume show has already built the stage.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {
        // A later show builds a fresh stage, since this one is disposed.
        stage.dispose();
    }
}
