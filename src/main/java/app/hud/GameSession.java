package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The session with the game server: its servers, the chosen one and the connection status. */
public class GameSession {
    /** When the last object arrived from the game server (ms); written on the network thread. */
    public volatile long lastPacketTime;
    public final List<ServerInfo> servers = new ArrayList<>();
    /**
     * Volatile, so a write made on one thread is seen by the others.
     */
    public volatile ServerInfo selectedServer;
    /** The connection status the screens show: the last status logged and whether connected. */
    public volatile String status = "";
    public volatile boolean connected;

    /** Takes over the last connection status and whether the client is still connected. */
    public void refresh() {
        status = GameWorld.getLastStatus();
        // The null checks cover a refresh made before GameRoot.create has built the client.
        connected = GameRoot.client != null && GameRoot.client.connection != null
                && GameRoot.client.connection.isConnected();
    }
}
