package app.hud;

import java.util.HashSet;
import java.util.Set;

/** The travel routes the player has unlocked, by route id. */
public class TravelRoutes {
    /**
     * A set, so unlocking the same route twice keeps one entry.
     */
    public final Set<Integer> routes = new HashSet<>();
}
