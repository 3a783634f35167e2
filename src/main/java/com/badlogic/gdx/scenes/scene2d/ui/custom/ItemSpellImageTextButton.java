package com.badlogic.gdx.scenes.scene2d.ui.custom;

import app.hud.ActionType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A HUD action button: a small top label (e.g. "7/20"), the item or spell icon, and a bottom label
 * (a count or a target name). It remembers its action and the tint it has while enabled.
 */
public class ItemSpellImageTextButton extends ImageTextButton {
    private ActionType actionType;
    private final Label topLabel;
    /**
     * Its own Color instance; setEnabledColor copies into it rather than keeping the caller's.
     */
    private final Color enabledColor = new Color(Color.WHITE);

    public ItemSpellImageTextButton(String text, ImageTextButtonStyle style) {
        super(text, style);
        // The top label uses the button's font and colour at 60% scale.
        topLabel = new Label("", new Label.LabelStyle(style.font, style.fontColor));
        topLabel.setFontScale(0.6f);
        // Clears the stock layout so the top label can go above the icon.
        clearChildren();
        add(topLabel).top().row();
        add(getImage()).expand().row();
        add(getLabel()).bottom();
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void updateTopLabel(String text) {
        topLabel.setText(text);
    }

    /**
     * Returns the live instance; changing it changes the stored tint.
     */
    public Color getEnabledColor() {
        return enabledColor;
    }

    /** The tint the button gets back when it is enabled again; keeps the current alpha. */
    public void setEnabledColor(Color color) {
        // A current alpha of 0.5 stays 0.5, whatever alpha the given colour has.
        enabledColor.set(color.r, color.g, color.b, getColor().a);
    }
}
