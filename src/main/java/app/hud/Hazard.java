package app.hud;

/** An input processor that stops keyboard movement while it is in the stack (MoveController.canAutoMove). */
public interface Hazard {
}
