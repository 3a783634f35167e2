package app.hud;

import com.badlogic.gdx.utils.Timer;

/**
 * Runs a callback once after a delay, on the render thread, through libGDX's shared Timer (so a
 * new Task costs no timer of its own).
 */
public class Task {

    /** Schedules the callback to run once after delaySeconds; returns it, to cancel it later. */
    public Callback schedule(Callback callback, float delaySeconds) {
        Timer.schedule(callback, delaySeconds);
        return callback;
    }

    /** The work a Task runs; cancel() stops a pending run. */
    public abstract static class Callback extends Timer.Task {
    }
}
