package app.hud;

import com.esotericsoftware.kryo.io.ByteBufferInput;

/** Reader for the codec's adapters; its read methods are Kryo's fixed-width ones. */
public class CodecReader extends ByteBufferInput {

    /**
     * No buffer yet; CodecSerialization sets one before each read.
     */
    public CodecReader() {
        super();
    }

    /**
     * Reads from the given bytes.
     */
    public CodecReader(byte[] buffer) {
        super(buffer);
    }
}
