package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Owns the in-game HUD: shows or hides it, and says where the movement touchpad goes. */
public class HudController {
    /** Gap between the touchpad and the screen's edge and the button column, in pixels. */
    static final float MARGIN = 20f;
    public boolean shown = true;
    public GameHud hud;

    public void toggleHud(boolean show) {
        shown = show;
        // Hiding the root also stops hit detection, so a hidden HUD takes no touches. shown is
        // recorded even when no HUD is attached.
        if (hud != null && hud.stage != null) {
            hud.stage.getRoot().setVisible(show);
        }
    }

    /** Screen coordinates (y down) of the touchpad's lower outer corner: beside the left or right buttons. */
    public void fillTouchPosition(Vector3 out, boolean leftHanded) {
        // Example: with buttonWidth 80, inset is 100. Right-handed on a 1920x1080 screen, the
        // result is (1820, 1060).
        float inset = GameSettings.buttonWidth() + MARGIN;
        out.set(leftHanded ? inset : Gdx.graphics.getWidth() - inset, Gdx.graphics.getHeight() - MARGIN, 0f);
    }

    /** The chat the friends list opens: who it is with, and its window on the HUD while shown. */
    public String chatName;
    public Player chatTarget;
    private Table chatWindow;

    /** Opens the chat with a player; whisper makes it a private chat with that player. */
    public void openChat(String name, boolean guild, boolean party, boolean trade, boolean help, boolean global, Player target, boolean whisper, boolean focus) {
        chatName = name;
        // Without whisper the target is dropped, so the chat window lists every sender's messages.
        chatTarget = whisper ? target : null;
    }

    /** Shows the chat window with the messages of the open chat, or hides it. */
    public void setChatVisible(boolean visible) {
        // Any earlier window is removed first, so a repeated call never stacks two chat windows.
        if (chatWindow != null) {
            chatWindow.remove();
            chatWindow = null;
        }
        if (visible && hud != null && hud.stage != null) {
            // No owner is given, so the close button removes only this window.
            chatWindow = hud.createWindow("Chat: " + chatName, 400, 220, false, null, true, true);
            for (LogEntry entry : GameSettings.getChatLog()) {
                // Senders are compared by identity, not by name.
                if (chatTarget == null || entry.getSender() == chatTarget) {
                    chatWindow.add(new Label(entry.getMessage(), hud.skin)).left().row();
                }
            }
            // An empty expanding cell takes the space left over, keeping the message lines at the
            // top.
            chatWindow.add().expand();
            hud.stage.addActor(chatWindow);
        }
    }
}
