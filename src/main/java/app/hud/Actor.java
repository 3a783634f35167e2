package app.hud;

/** A game entity in the world (not scene2d's Actor): the base of creatures and structures. */
public class Actor {
}
