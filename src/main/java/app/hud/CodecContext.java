package app.hud;

import com.esotericsoftware.kryo.Kryo;

/** The codec's type registry: Kryo, with the registration and nested-value calls TypeRegistrar makes. */
public class CodecContext extends Kryo {

    /** Packet classes without an adapter are not registered: they travel by class name. */
    public CodecContext() {
        // No reference tracking: each value is written in full, and a repeated object is written
        // again.
        setReferences(false);
        setRegistrationRequired(false);
    }

    /**
     * Kryo gives the next free id, so both ends must register the same types in the same order.
     */
    public void registerType(Class type) {
        register(type);
    }

    /**
     * The same ordering rule applies; the adapter encodes the type.
     */
    public void registerAdapter(Class type, TypeAdapter adapter) {
        register(type, adapter);
    }

    /** Writes a nested value with its declared class's encoding; null is marked on both sides. */
    public void writeObject(CodecWriter writer, Object value, Class declaredClass) {
        writeObjectOrNull(writer, value, declaredClass);
    }

    public <T> T readObject(CodecReader reader, Class<T> declaredClass) {
        return readObjectOrNull(reader, declaredClass);
    }
}
