package app.hud;

/** A living entity: the common type of players and structures that can be targeted. */
public class Creature extends Actor {
    /** Whether it follows its target (the HUD shows the local player's). */
    public ChaseMode chaseMode = ChaseMode.DONT_CHASE;
}
