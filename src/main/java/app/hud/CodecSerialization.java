/*
 * Plugs the codec into KryoNet's framing. Each message is written as class plus object through one
 * shared writer and read back through one shared reader. Each frame is preceded by a four-byte int
 * length.
 */
package app.hud;

import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Serialization;

import java.nio.ByteBuffer;

/** KryoNet's framing over the codec: hands the adapters a CodecWriter and a CodecReader. */
public class CodecSerialization implements Serialization {
    private final CodecContext context;
    private final CodecWriter writer = new CodecWriter();
    private final CodecReader reader = new CodecReader();

    public CodecSerialization(CodecContext context) {
        this.context = context;
        // KryoNet's own framework messages are registered here. Kryo gives ids in registration
        // order, so these five take the first ids after any already registered.
        context.register(FrameworkMessage.RegisterTCP.class);
        context.register(FrameworkMessage.RegisterUDP.class);
        context.register(FrameworkMessage.KeepAlive.class);
        context.register(FrameworkMessage.DiscoverHost.class);
        context.register(FrameworkMessage.Ping.class);
    }

    public CodecContext getContext() {
        return context;
    }

    /**
     * Synchronized because a single writer instance is reused for every call, whatever the
     * connection.
     */
    @Override
    public synchronized void write(com.esotericsoftware.kryonet.Connection connection, ByteBuffer buffer, Object object) {
        writer.setBuffer(buffer);
        context.writeClassAndObject(writer, object);
        writer.flush();
    }

    @Override
    public synchronized Object read(com.esotericsoftware.kryonet.Connection connection, ByteBuffer buffer) {
        reader.setBuffer(buffer);
        return context.readClassAndObject(reader);
    }

    /**
     * This count must match writeLength and readLength, which put and get exactly one int.
     */
    @Override
    public int getLengthLength() {
        return 4;
    }

    @Override
    public void writeLength(ByteBuffer buffer, int length) {
        buffer.putInt(length);
    }

    @Override
    public int readLength(ByteBuffer buffer) {
        return buffer.getInt();
    }
}
