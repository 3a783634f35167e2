package com.badlogic.gdx.scenes.scene2d.ui.custom;

/** libGDX's ProgressBar with its own style class, so the skin can hold the HUD's bar styles apart. */
public class ProgressBar extends com.badlogic.gdx.scenes.scene2d.ui.ProgressBar {

    public ProgressBar(float min, float max, float stepSize, boolean vertical, ProgressBarStyle style) {
        super(min, max, stepSize, vertical, style);
    }

    public static class ProgressBarStyle extends com.badlogic.gdx.scenes.scene2d.ui.ProgressBar.ProgressBarStyle {

        public ProgressBarStyle() {
        }

        public ProgressBarStyle(ProgressBarStyle style) {
            super(style);
        }
    }
}
