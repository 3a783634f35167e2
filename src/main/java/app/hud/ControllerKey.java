package app.hud;

import com.badlogic.gdx.Input;

/** Pad buttons that some pads report as axes (L2 on axis 4, R2 on axis 5), as button codes. */
public enum ControllerKey {
    /**
     * libGDX's key codes for L2 and R2.
     */
    BUTTON_L2(Input.Keys.BUTTON_L2),
    BUTTON_R2(Input.Keys.BUTTON_R2);

    public final int code;

    ControllerKey(int code) {
        this.code = code;
    }
}
