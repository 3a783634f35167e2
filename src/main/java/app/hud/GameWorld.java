package app.hud;

/** The client's world state: players, map, items and logs, written by PacketApplier. */
public class GameWorld {
}
