package app.hud;

/** Asks the game server to turn the player to face a direction (Direction.id). */
public class DirectionRequest {
    public int directionId;
}
