package app.hud;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/** A positional encoding of one registered class, called by the codec with its own writer and reader. */
public abstract class TypeAdapter extends Serializer {

    public abstract Object readValue(CodecContext context, CodecReader reader, Class type);

    public abstract void writeValue(CodecContext context, CodecWriter writer, Object value);

    /**
     * Final, so subclasses implement writeValue and readValue instead of the Kryo methods.
     */
    @Override
    public final void write(Kryo kryo, Output output, Object value) {
        // The casts fail unless the Kryo is a CodecContext and the Output is a CodecWriter.
        writeValue((CodecContext) kryo, (CodecWriter) output, value);
    }

    @Override
    public final Object read(Kryo kryo, Input input, Class type) {
        return readValue((CodecContext) kryo, (CodecReader) input, type);
    }
}
