package app.hud;

import com.badlogic.gdx.utils.Array;

/** The conditions the player is under, in the order they came. */
public class ConditionList {
    /**
     * Keeps insertion order; hasAny counts hidden entries too.
     */
    public final Array<ConditionEntry> list = new Array<>();

    public boolean hasAny() {
        return list.size > 0;
    }
}
