package com.badlogic.gdx.scenes.scene2d.ui.custom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * libGDX's ProgressBar with its own style class, so the skin can hold the HUD's bar styles apart.
 * It fills its whole bounds: the background, then knobBefore up to the (animated) value.
 */
public class ProgressBar extends com.badlogic.gdx.scenes.scene2d.ui.ProgressBar {

    public ProgressBar(float min, float max, float stepSize, boolean vertical, ProgressBarStyle style) {
        super(min, max, stepSize, vertical, style);
    }

    /**
     * Replaces the superclass drawing: knob and knobAfter are never drawn.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        com.badlogic.gdx.scenes.scene2d.ui.ProgressBar.ProgressBarStyle style = getStyle();
        Color color = getColor();
        // One tint, the actor color times parent alpha, for both drawables.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (style.background != null) {
            style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
        if (style.knobBefore != null) {
            // Width follows the animated percent from the left edge: 200 wide at 0.25 draws 50.
            style.knobBefore.draw(batch, getX(), getY(), getWidth() * getVisualPercent(), getHeight());
        }
    }

    public static class ProgressBarStyle extends com.badlogic.gdx.scenes.scene2d.ui.ProgressBar.ProgressBarStyle {

        public ProgressBarStyle() {
        }

        public ProgressBarStyle(ProgressBarStyle style) {
            super(style);
        }
    }
}
