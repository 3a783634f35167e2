package app.hud;

import com.esotericsoftware.kryonet.Client;

/** The client's connection to the game server (a KryoNet client on the codec). */
public class Connection extends Client implements PacketRouter {
    /** Large enough for the largest record or batch the server sends. */
    public static final int BUFFER_SIZE = 1 << 20;

    public Connection(CodecContext context) {
        // Write and object buffers are both 1 << 20 = 1,048,576 bytes; a larger message does not
        // fit.
        super(BUFFER_SIZE, BUFFER_SIZE, new CodecSerialization(context));
    }

    public int getId() {
        return getID();
    }

    /**
     * TCP only; returns the byte count KryoNet reports as sent.
     */
    public int send(Object object) {
        return sendTCP(object);
    }
}
