package app.hud;

import com.badlogic.gdx.Screen;

/** The running profile: the stored login state and the screen the start shows. */
public class ProfileManager {
    /**
     * Created eagerly when the class loads, and getInstance always returns this one.
     */
    private static final ProfileManager instance = new ProfileManager();

    /** The screen shown now; the network thread sets it, the start renders it. */
    public volatile Screen screen;
    /**
     * Final, so reset clears it in place rather than replacing it.
     */
    public final Profile profile = new Profile();
    /** Whether pad input plays; which pad axes walk. */
    public boolean controllerEnabled = true;
    public final AxisBindings axisBindings = new AxisBindings();

    public static ProfileManager getInstance() {
        return instance;
    }
}
