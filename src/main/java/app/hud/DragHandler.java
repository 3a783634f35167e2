package app.hud;

import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

/** libGDX's DragListener under the name the map window's drag listener uses. */
public class DragHandler extends DragListener {
}
