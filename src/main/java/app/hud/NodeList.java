package app.hud;

import com.badlogic.gdx.utils.Array;

/** libGDX's Array under the name the packet code uses. */
public class NodeList<T> extends Array<T> {
}
