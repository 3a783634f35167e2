package app.hud;

/** Casts a HUD spell (ActionKind ordinal) at a creature, or at none (-1). */
public class CastSpellRequest {
    /**
     * An ActionKind ordinal, so reordering that enum changes which spell is sent.
     */
    public int kind;
    /**
     * -1 is the default, so an untargeted cast needs no assignment.
     */
    public int targetId = -1;
}
