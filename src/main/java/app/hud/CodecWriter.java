package app.hud;

import com.esotericsoftware.kryo.io.ByteBufferOutput;

/** Fixed-width writer for the codec's adapters. */
public class CodecWriter extends ByteBufferOutput {

    /**
     * No buffer yet; CodecSerialization sets one before each write.
     */
    public CodecWriter() {
        super();
    }

    public CodecWriter(int bufferSize, int maxBufferSize) {
        super(bufferSize, maxBufferSize);
    }

    /** The whole int, four bytes: Output.write(int) would write only its lowest byte. */
    @Override
    public void write(int value) {
        writeInt(value);
    }

    /**
     * These overloads give adapters one write() name at fixed width; a byte argument widens to int
     * and takes four bytes.
     */
    public void write(boolean value) {
        writeBoolean(value);
    }

    public void write(long value) {
        writeLong(value);
    }

    public void write(float value) {
        writeFloat(value);
    }

    public void write(double value) {
        writeDouble(value);
    }
}
