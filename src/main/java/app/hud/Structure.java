package app.hud;

/** A structure in the world (a building, door, chest ...). */
public class Structure extends Creature {
}
