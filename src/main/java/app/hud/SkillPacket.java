package app.hud;

/** One skill value. */
public class SkillPacket {
    /**
     * A skill id and its value; this class checks no range.
     */
    public int skillId;
    public int value;
}
