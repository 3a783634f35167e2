/*
 * Extends the text progress bar with a second, left-aligned name label drawn on the same bar. The
 * inherited label moves to the right and shows the value as a percent with two decimals. Optional
 * separator ticks are drawn over the bar before the name label, so the name stays on top.
 */
package com.badlogic.gdx.scenes.scene2d.ui.custom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/** A 0..100 bar showing its percent on the right and a second text (the name label) on the left. */
public class PercentDoubleTextProgressBar extends TextProgressBar {
    private final Label labelName;
    private Drawable separator;
    private int separators;

    /**
     * The name label starts at 0.6 scale while the inherited label keeps its style's scale, until
     * setFontScale sets both.
     */
    public PercentDoubleTextProgressBar(String text, float min, float max, float stepSize, boolean vertical, ProgressBarStyle style, Label.LabelStyle labelStyle) {
        super(text, min, max, stepSize, vertical, style, labelStyle);
        label.setAlignment(Align.right);
        labelName = new Label("", labelStyle);
        labelName.setAlignment(Align.left);
        labelName.setFontScale(0.6f);
    }

    /** Ticks at every tenth of the bar, drawn in the bar's background drawable. */
    public void setupDefaultSeparatorBars() {
        separator = getStyle().background;
        separators = 10;
    }

    public void setFontScale(float scale) {
        label.setFontScale(scale);
        labelName.setFontScale(scale);
    }

    public void setLabelNameText(String text) {
        labelName.setText(text);
    }

    public Label getLabelName() {
        return labelName;
    }

    @Override
    protected void updateText() {
        if (label != null) {
            // Formats the raw value, not a ratio: a value of 42.5 shows "42.50%", so only a 0..100
            // range makes this a true percent.
            label.setText(String.format("%.2f%%", getValue()));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (separator != null) {
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            for (int i = 1; i < separators; i++) {
                // With 10 separators, nine ticks 1 unit wide land at i/10 of the width for i =
                // 1..9; starting at 1 skips the left edge.
                separator.draw(batch, getX() + getWidth() * i / separators, getY(), 1f, getHeight());
            }
        }
        drawLabel(labelName, batch, parentAlpha);
    }
}
