package app.hud;

import com.badlogic.gdx.graphics.Color;

/** The colours of styled on-screen notices (GameSettings.showMessage). */
public class MessageStyles {
    /**
     * Color.ORANGE is a shared mutable instance; changing its components would recolour every use
     * of it.
     */
    public static final Color NOT_BLESSED = Color.ORANGE;
}
