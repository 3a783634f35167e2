package com.riot.client.utils;

/**
 * A binding's physical input: a pad button, or for key bindings an Input.Keys code or 2000 plus
 * a mouse button; with an optional modifier button held with it. -1 means unset.
 */
public class ControllerButtonCombo {
    public int button = -1;
    public int buttonModifier = -1;

    /**
     * Both fields -1: an empty combo, used to clear a binding.
     */
    public ControllerButtonCombo() {
    }

    public ControllerButtonCombo(int button, int buttonModifier) {
        this.button = button;
        this.buttonModifier = buttonModifier;
    }

    public boolean hasModifier() {
        // Looks only at the modifier; button may still be -1.
        return buttonModifier != -1;
    }
}
