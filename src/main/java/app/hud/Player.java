package app.hud;

/** A player: the local one and the others the game server reports. */
public class Player extends Creature {
}
