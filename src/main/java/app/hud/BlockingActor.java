package app.hud;

/** An input processor under which keyboard movement still applies (MoveController.canAutoMove). */
public interface BlockingActor {
}
