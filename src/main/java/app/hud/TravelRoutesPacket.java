package app.hud;

/** Travel routes the local player has unlocked. */
public class TravelRoutesPacket {
    /**
     * Route ids as an int array; TravelRoutes holds them as a set.
     */
    public int[] routeIds;
}
