package app.hud;

/** The in-game screen: the world view with the HUD over it, and the local player's services. */
public class GameScreen {
}
