package app.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;

/** A HUD window's stage, which is also the root its tables are added to. */
public class HudStage extends Stage {

    public HudStage(Viewport viewport) {
        super(viewport);
    }

    public HudStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }

    public void addTable(Table table) {
        addActor(table);
    }
}
