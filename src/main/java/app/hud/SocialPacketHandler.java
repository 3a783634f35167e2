package app.hud;

/** Applies the game server's friends, guild-badge and accepted-trade packets (on the render thread). */
public class SocialPacketHandler {

    public static void handle(Object data) {
        Player player = GameWorld.getLocalPlayer();
        // Without a local player, friend and trade packets are ignored, but badges still apply.
        if (data instanceof FriendListPacket && player != null) {
            player.friends = ((FriendListPacket) data).friends;
            player.friendsDirty = true;
        } else if (data instanceof BadgeListPacket) {
            // Replaces the badge list whole: it is cleared and refilled before the pending flag is
            // set.
            GameScreen.badges().clear();
            GameScreen.badges().addAll(((BadgeListPacket) data).badges);
            GameScreen.setPendingBadges(true);
        } else if (data instanceof TradeRequestPacket && ((TradeRequestPacket) data).accepted && player != null) {
            // an accepted trade: its PlayerStatePackets follow, checked against this partner
            player.tradePartner = GameWorld.findPlayerByName(((TradeRequestPacket) data).playerName);
        } else if (data instanceof BadgeChangedPacket) {
            GameSettings.showMessage("Your guild badge is now " + ((BadgeChangedPacket) data).badge);
        }
    }
}
