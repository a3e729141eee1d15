package unnamed;

/** Reads bytes from a source: -1 at the end. */
public interface ByteReader {
    int readByte();

    int readUnsignedShort();

    long skipAllBytes();
}
