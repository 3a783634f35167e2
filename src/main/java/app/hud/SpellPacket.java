package app.hud;

/** The local player's selected spell. */
public class SpellPacket {
    /**
     * A Spell id; Spell.fromId returns null for ids outside 1-4.
     */
    public int spellId;
}
