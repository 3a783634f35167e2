package app.hud;

/** The HUD context under the name the window panels use: see GameBatch. */
public class MapBatch extends GameBatch {
}
