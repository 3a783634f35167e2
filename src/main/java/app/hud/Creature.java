package app.hud;

/** A living entity: the common type of players and structures that can be targeted. */
public class Creature extends Actor {
}
