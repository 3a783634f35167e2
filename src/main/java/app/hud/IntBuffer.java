package app.hud;

import com.badlogic.gdx.utils.IntArray;

/** libGDX's IntArray under the name the game's input code uses. */
public class IntBuffer extends IntArray {

    public IntBuffer() {
    }

    public IntBuffer(boolean ordered, int capacity) {
        super(ordered, capacity);
    }
}
