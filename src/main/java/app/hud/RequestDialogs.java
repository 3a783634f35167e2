package app.hud;

import com.kotcrab.vis.ui.util.dialog.Dialogs;
import com.kotcrab.vis.ui.util.dialog.OptionDialogAdapter;

/** Requests from other players, shown to the local player as accept/decline dialogs. */
public class RequestDialogs {
    /** Who asked last, or null. */
    public static String tradeRequestFrom;
    /**
     * Same as tradeRequestFrom, for party invites. Each new request overwrites these, and nothing
     * here clears them.
     */
    public static String partyInviteFrom;

    public static void showTradeRequest(String playerName) {
        // Recorded before showing, so it is set even when only a popup appears.
        tradeRequestFrom = playerName;
        show(true, playerName, playerName + " wants to trade with you.");
    }

    public static void showPartyInvite(String playerName) {
        partyInviteFrom = playerName;
        show(false, playerName, playerName + " invites you to a party.");
    }

    /** On the HUD's stage; the answer goes to the game server. Without a HUD, the text is a popup. */
    private static void show(boolean trade, String playerName, String text) {
        HudBase hud = GameRoot.screen != null ? GameRoot.screen.hud : null;
        // A missing screen or a missing HUD stage both lead to the popup.
        if (hud == null || hud.stage == null) {
            // A popup has no buttons, so no answer goes to the game server for this request.
            GameSettings.showPopup(text);
            return;
        }
        // Each dialog captures its own trade flag and name, so answering an older dialog answers
        // that player even after a newer request.
        Dialogs.showOptionDialog(hud.stage, trade ? "Trade" : "Party", text, Dialogs.OptionDialogType.YES_NO, new OptionDialogAdapter() {
            @Override
            public void yes() {
                // true accepts. no() sends the same call with false.
                GameRoot.client.answerInvite(trade, playerName, true);
            }

            @Override
            public void no() {
                GameRoot.client.answerInvite(trade, playerName, false);
            }
        }).setYesButtonText("Accept").setNoButtonText("Decline");
    }
}
