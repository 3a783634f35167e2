package app.hud;

import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** libGDX's ActorGestureListener (tap and long press) under the name the map window uses. */
public class TapListener extends ActorGestureListener {
}
