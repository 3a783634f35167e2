package app.hud;

import com.esotericsoftware.kryonet.Listener;

/** Where listeners for the objects that arrive from the game server are added. */
public interface PacketRouter {
    /**
     * Takes KryoNet listeners; a PacketListener subclass is handed the app's Connection.
     */
    void addListener(Listener listener);
}
