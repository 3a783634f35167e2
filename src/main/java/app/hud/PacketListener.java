/*
 * Adapts KryoNet's listener so that subclasses override received and disconnected with the
 * client's own Connection type. The final overrides cast the connection and forward the call.
 */
package app.hud;

import com.esotericsoftware.kryonet.Listener;

/** A KryoNet listener that is handed the client's own Connection. */
public class PacketListener extends Listener {

    public void received(Connection conn, Object data) {
    }

    public void disconnected(Connection conn) {
    }

    @Override
    public final void received(com.esotericsoftware.kryonet.Connection conn, Object data) {
        // The cast throws ClassCastException if the connection is not this package's Connection.
        // The default hooks do nothing.
        received((Connection) conn, data);
    }

    @Override
    public final void disconnected(com.esotericsoftware.kryonet.Connection conn) {
        disconnected((Connection) conn);
    }
}
