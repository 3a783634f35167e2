package app.hud;

import com.badlogic.gdx.utils.Array;

/** The player's scroll book: its scrolls and how many it holds. */
public class ScrollBook {
    public Array<Scroll> scrolls = new Array<>();
    public int capacity;
}
