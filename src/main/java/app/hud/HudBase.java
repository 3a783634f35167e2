package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.VisUI;
import com.kotcrab.vis.ui.widget.VisImageButton;
import com.kotcrab.vis.ui.widget.VisWindow;

/**
 * Base of the HUD and its windows. One lifecycle: open (also called show and init) builds the
 * window's own stage, update acts and draws it each frame, resize follows the screen, close
 * tears it down. Each open window's stage takes input through {@link #input}, newest first.
 */
public abstract class HudBase {
    /** The in-game screen feeds this multiplexer; every open window's stage is in it. */
    public static final InputMultiplexer input = new InputMultiplexer();

    /** This window's stage; also the root its windows are added to and cleared from. */
    public Stage stage;
    /**
     * Always the same object as stage: open sets both together and dispose clears both.
     */
    public Stage root;
    public Skin skin;
    /** The per-window context, which is also the batch the window draws with. */
    public SpriteBatch batch;
    public GameContext context;
    /**
     * Only used for the batch when context is null.
     */
    public GameContext gameContext;
    public boolean shown;
    public boolean opened;
    public boolean initialized;
    public boolean ready;

    /**
     * VisUI is loaded once per process, and hud.json is applied only on that first load. Every
     * window shares the one skin it returns.
     */
    public static Skin loadSkin() {
        if (!VisUI.isLoaded()) {
            VisUI.load();
            // The HUD's own styles and drawables, on top of VisUI's.
            VisUI.getSkin().load(Gdx.files.internal("skin/hud.json"));
        }
        return VisUI.getSkin();
    }

    public void open() {
        // The batch is chosen only on the first open. context wins over gameContext, and with
        // neither the stage makes its own batch.
        if (batch == null) {
            batch = context != null ? context : gameContext;
        }
        if (skin == null) {
            skin = loadSkin();
        }
        if (stage == null) {
            // A stage given the shared batch does not own it, so disposing the stage leaves that
            // batch alive.
            stage = root = batch != null ? new Stage(new ScreenViewport(), batch) : new Stage(new ScreenViewport());
        }
        // The opened flag keeps a reopen from adding the stage to the multiplexer twice. Index 0
        // puts the newest window first, so it gets input before older ones.
        if (!opened) {
            input.addProcessor(0, stage);
        }
        // ready is not set here; only these three flags follow open and close.
        opened = initialized = shown = true;
        // onShow runs on every open, even when the window is already open.
        onShow();
    }

    public void show() {
        open();
    }

    public void init() {
        open();
    }

    /** Acts and draws this window; the batch is left begun, so a window can draw over its stage. */
    public void update() {
        if (stage == null) {
            return;
        }
        // Stage.draw begins the batch itself, and SpriteBatch throws if begin is called while
        // already drawing. So a batch left begun by the last frame is ended first.
        if (batch != null && batch.isDrawing()) {
            batch.end();
        }
        stage.getViewport().apply();
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        if (batch != null) {
            // Drawing after update uses this stage's camera, so its coordinates match the stage's.
            batch.setProjectionMatrix(stage.getCamera().combined);
            batch.begin();
        }
    }

    public void resize(int width, int height) {
        if (stage != null) {
            // Passing true keeps the camera centred, with 0,0 at the lower left corner of the
            // screen.
            stage.getViewport().update(width, height, true);
        }
    }

    public void close() {
        // onHide runs while the stage still has its actors. It also runs on a window that was
        // never opened.
        onHide();
        if (stage != null) {
            input.removeProcessor(stage);
            // clear drops all actors and actions but keeps the stage, so a reopen starts empty and
            // onShow must rebuild.
            stage.clear();
        }
        opened = initialized = shown = false;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void dispose() {
        // The stage leaves the multiplexer before it is disposed. Setting it to null makes a later
        // open build a new one.
        close();
        if (stage != null) {
            stage.dispose();
            stage = root = null;
        }
    }

    /**
     * A titled window of the given size; the caller adds content to it and adds it to root.
     * owner, when given, is closed by the window's close button; otherwise the window is removed.
     */
    public Table createWindow(String title, float width, float height, boolean modal, HudBase owner, boolean centered, boolean closeButton) {
        VisWindow window = new VisWindow(title);
        // Back or Escape closes it (and its owner) once, like the close button.
        new BackKeyListener(window, owner);
        window.setModal(modal);
        window.setSize(width, height);
        if (closeButton) {
            VisImageButton close = new VisImageButton("close-window");
            window.getTitleTable().add(close).padRight(-window.getPadRight() + 0.7f);
            close.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // With an owner, the whole HudBase closes, which clears its stage; without
                    // one, only this window is removed.
                    if (owner != null) {
                        owner.close();
                    } else {
                        window.remove();
                    }
                }
            });
        }
        if (stage != null) {
            // Centred in this stage when one exists; it keeps its initial position otherwise.
            window.setPosition((stage.getWidth() - width) / 2f, (stage.getHeight() - height) / 2f);
        }
        if (centered) {
            window.centerWindow();
        }
        return window;
    }
}
