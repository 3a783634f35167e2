/*
 * Listens on the network connection for fight and chase mode packets, hands each to the render
 * thread, and there sets the matching mode on the local player when the packet carries that
 * player's id.
 */
package app.hud;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.kryonet.Listener;

/** Applies the game server's answers that only the HUD reads: the fight and chase modes. */
public class HudPacketHandler extends Listener {

    public static void register(PacketRouter router) {
        router.addListener(new HudPacketHandler());
    }

    @Override
    public void received(com.esotericsoftware.kryonet.Connection connection, Object data) {
        if (data instanceof FightModePacket || data instanceof ChaseModePacket) {
            // received runs on the network thread; postRunnable defers the player change to the
            // libGDX main loop.
            Gdx.app.postRunnable(() -> apply(data));
        }
    }

    static void apply(Object data) {
        Player player = GameWorld.getLocalPlayer();
        if (data instanceof FightModePacket && player != null && player.id == ((FightModePacket) data).playerId) {
            player.fightMode = FightMode.fromId(((FightModePacket) data).modeId);
        }
        if (data instanceof ChaseModePacket && player != null && player.id == ((ChaseModePacket) data).playerId) {
            player.chaseMode = ChaseMode.fromId(((ChaseModePacket) data).modeId);
        }
    }
}
