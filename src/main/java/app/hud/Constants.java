package app.hud;

import com.badlogic.gdx.graphics.Color;

/** Fixed values shared by the HUD and the packet handlers. */
public class Constants {
    /** Colour of a warning message. */
    public static final Color MESSAGE_WARNING = Color.YELLOW;
    /** Milliseconds keyboard movement waits after an action. */
    public static final long actionMoveDelay = 250;
    /** Colours of item texts and notices of the packet handlers. */
    public static final Color GAIN_COLOR = Color.GREEN;
    /**
     * These are libGDX's shared Color constants, not copies; changing their components changes
     * them everywhere.
     */
    public static final Color LOSS_COLOR = Color.RED;
    public static final Color LOOT_COLOR = Color.SKY;
    /**
     * The same object as MESSAGE_WARNING, so both always match.
     */
    public static final Color WARNING_COLOR = MESSAGE_WARNING;
}
