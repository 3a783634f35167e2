package app.hud;

/** The HUD context under the name the market uses: see GameBatch. */
public class HudContext extends MapBatch {
}
