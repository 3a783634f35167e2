package app.hud;

/** The names on the roster. */
public class RosterPacket {
    /**
     * Null until set.
     */
    public String[] names;
}
