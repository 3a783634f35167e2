package app.hud;

/** The local player's profession. */
public class ProfessionPacket {
    /**
     * Wire id of a Profession. Profession.fromId gives null for an unknown one.
     */
    public int professionId;
}
