package app.hud;

/** The friends list under the name GameHud gives it: see FriendsPanel. */
public class FriendsWindow extends FriendsPanel {

    public FriendsWindow(HudController controller, GameHud hud, GameContext context) {
        super(controller, hud, context);
    }
}
