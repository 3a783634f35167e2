/*
 * Draws the bar and then a centred label, at 0.6 font scale, over the same bounds. The label's
 * text is the value over the maximum, both truncated to ints. setRange and setValue each rebuild
 * the text after the superclass call. draw lays the label over the bar's current bounds and alpha
 * each frame, so the label needs no layout of its own.
 */
package com.badlogic.gdx.scenes.scene2d.ui.custom;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/** A bar with its value over its maximum written over it, e.g. "120/300". */
public class TextProgressBar extends ProgressBar {
    protected final Label label;

    public TextProgressBar(String text, float min, float max, float stepSize, boolean vertical, ProgressBarStyle style, Label.LabelStyle labelStyle) {
        super(min, max, stepSize, vertical, style);
        label = new Label(text, labelStyle);
        label.setAlignment(Align.center);
        label.setFontScale(0.6f);
    }

    @Override
    public void setRange(float min, float max) {
        super.setRange(min, max);
        updateText();
    }

    @Override
    public boolean setValue(float value) {
        boolean changed = super.setValue(value);
        updateText();
        return changed;
    }

    protected void updateText() {
        // label is assigned only after the superclass constructor returns, so a call that arrives
        // before then leaves the text untouched.
        if (label != null) {
            // The casts truncate, so a value of 119.7 with a maximum of 300 shows as "119/300".
            label.setText((int) getValue() + "/" + (int) getMaxValue());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        drawLabel(label, batch, parentAlpha);
    }

    protected void drawLabel(Label label, Batch batch, float parentAlpha) {
        label.setBounds(getX(), getY(), getWidth(), getHeight());
        label.getColor().a = getColor().a;
        label.draw(batch, parentAlpha);
    }
}
