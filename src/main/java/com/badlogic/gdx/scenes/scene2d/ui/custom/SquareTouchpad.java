package com.badlogic.gdx.scenes.scene2d.ui.custom;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;

/**
 * A touchpad that takes touches anywhere in its square, not only in its inscribed circle. It has
 * its own style and knob, so resizing the knob leaves the skin's drawable alone.
 */
public class SquareTouchpad extends Touchpad {

    public SquareTouchpad(float deadzoneRadius, Skin skin) {
        super(deadzoneRadius, skin);
        TouchpadStyle style = new TouchpadStyle(getStyle());
        // A new drawable from the skin, so resizing this knob leaves the skin's own untouched.
        style.knob = skin.newDrawable(style.knob);
        setStyle(style);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // && binds before ||: an invisible pad never hits; touchability counts only when asked
        // for.
        if (touchable && getTouchable() != Touchable.enabled || !isVisible()) {
            return null;
        }
        // Half-open bounds: x equal to the width is outside.
        return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
    }
}
