package app.hud;

import java.util.HashMap;
import java.util.Map;

/** The local player's skill values by skill id. */
public class SkillBook {
    private static final Map<Integer, Integer> skills = new HashMap<>();

    public static void set(int skillId, int value) {
        skills.put(skillId, value);
    }

    public static Map<Integer, Integer> values() {
        // Returns the live shared map, not a copy, so later set calls show through.
        return skills;
    }
}
