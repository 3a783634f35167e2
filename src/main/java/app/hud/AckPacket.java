package app.hud;

/** Acknowledgements from the game server. */
public class AckPacket {
    /** A player was removed from the world. */
    public static class Removal {
        /**
         * The id the removed player had in the world.
         */
        public int playerId;
    }
}
