package app.hud;

/**
 * Fills the market's data from the game server's market packets. PacketApplier hands it every
 * deferred packet on the application thread; it takes the market ones and ignores the rest.
 */
public class MarketPacketHandler {

    public static void handle(Object data) {
        // With no local player, the packet is dropped, not kept for later.
        Player player = GameWorld.getLocalPlayer();
        if (player == null) {
            return;
        }
        if (data instanceof MarketPacket) {
            MarketPacket packet = (MarketPacket) data;
            // Each MarketPacket builds a fresh Building that replaces currentMarket.
            Building market = new Building();
            market.id = packet.id;
            market.name = packet.name;
            market.title = packet.title;
            market.layer = packet.zone;
            market.position.set(packet.x, packet.y);
            market.account = packet.account;
            // Setting the job type makes the full map show the market icon.
            market.info.jobType = JobType.JOB_DEPOT_MARKET;
            player.currentMarket = market;
            // A building of the world too: the full map shows it.
            GameWorld.getBuildings().put(market.id, market);
        } else if (data instanceof MarketOffersPacket) {
            MarketOffersPacket packet = (MarketOffersPacket) data;
            // Clear, then add: the packet replaces the list, so offers it omits disappear.
            GameSettings.sellOffers().clear();
            GameSettings.sellOffers().addAll(packet.sellOffers);
            GameSettings.buyOffers().clear();
            GameSettings.buyOffers().addAll(packet.buyOffers);
            PriceHistory.set(packet.itemId, packet.recentPrices);
            // Flags the change for the UI to redraw; this handler itself draws nothing.
            player.fullRefresh = true;
        } else if (data instanceof BankPacket) {
            player.bank = ((BankPacket) data).bank;
            // The bank is replaced wholesale and flagged as changed.
            player.bankChanged = true;
        } else if (data instanceof MyOffersPacket) {
            GameSettings.myOffers().clear();
            GameSettings.myOffers().addAll(((MyOffersPacket) data).offers);
            player.offersDirty = true;
        } else if (data instanceof OfferHistoryPacket) {
            GameSettings.setOfferHistory(((OfferHistoryPacket) data).history);
            // Both offer packets set the same dirty flag.
            player.offersDirty = true;
        }
    }
}
