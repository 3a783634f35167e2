package app.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.math.Vector2;

/** Presses HUD buttons from keys and pads, as a touch at the button's centre would. */
public class ButtonTrigger {

    /** A full touch: down, then up, so click and tap listeners fire. */
    public static void tap(Actor actor) {
        // Down before up; an up alone does not count as a click.
        press(actor);
        release(actor);
    }

    public static void press(Actor actor) {
        fire(actor, InputEvent.Type.touchDown);
    }

    public static void release(Actor actor) {
        fire(actor, InputEvent.Type.touchUp);
    }

    private static void fire(Actor actor, InputEvent.Type type) {
        // An actor off the stage gets nothing, since it has no stage coordinates.
        if (actor == null || actor.getStage() == null) {
            return;
        }
        // The centre in stage coordinates, where a real touch on the button would land.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f));
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStage(actor.getStage());
        event.setStageX(point.x);
        event.setStageY(point.y);
        // Pointer 0 and button 0, as for a primary touch or left click.
        event.setPointer(0);
        event.setButton(0);
        // No listener keeps touch focus, so the next real touchUp does not reach it again.
        event.setTouchFocus(false);
        actor.fire(event);
    }
}
