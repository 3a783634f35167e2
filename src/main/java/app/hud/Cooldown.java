package app.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** A spell's cooldown: the seconds since the cast; the HUD shows its icon until kind.maxTime. */
public class Cooldown {
    public final ActionKind kind;
    /**
     * Counts up from 0, so active while below kind.maxTime.
     */
    public float time;
    /** The status icon, made once by the HUD. */
    public Image image;

    public Cooldown(ActionKind kind) {
        this.kind = kind;
    }

    /**
     * At exactly maxTime the cooldown is over.
     */
    public boolean isActive() {
        return time < kind.maxTime;
    }
}
