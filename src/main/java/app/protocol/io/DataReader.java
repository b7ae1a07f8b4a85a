package app.protocol.io;

import java.io.IOException;
import java.io.UncheckedIOException;

import okio.BufferedSource;

/**
 * Reads the server's binary responses: big-endian numbers and UTF-8 text. A read past the end
 * or a broken connection throws UncheckedIOException.
 */
public final class DataReader {
    public final BufferedSource source;

    public DataReader(BufferedSource source) {
        this.source = source;
    }

    public byte readByte() {
        try {
            return source.readByte();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public short readShort() {
        try {
            return source.readShort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readInt() {
        try {
            return source.readInt();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads byteCount bytes as UTF-8 text. */
    public String readText(int byteCount) {
        try {
            return source.readUtf8(byteCount);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
