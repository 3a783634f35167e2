package app.hud;

/** Requests from other players, shown to the local player. */
public class RequestDialogs {
    /** Who asked last, or null. */
    public static String tradeRequestFrom;
    public static String partyInviteFrom;

    public static void showTradeRequest(String playerName) {
        tradeRequestFrom = playerName;
        GameSettings.showPopup(playerName + " wants to trade with you.");
    }

    public static void showPartyInvite(String playerName) {
        partyInviteFrom = playerName;
        GameSettings.showPopup(playerName + " invites you to a party.");
    }
}
