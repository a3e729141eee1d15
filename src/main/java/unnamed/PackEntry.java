package unnamed;

/**
 * One entry of a ZIP/OBB pack: where its local header starts, header and data sizes, CRC; for the
 * remote pack also whether it must be fetched or where its data lies in the local pack.
 */
public final class PackEntry {
    public String name;
    public long offset;
    public int headerSize;
    public long dataLength;
    public long compressedSize;
    public long uncompressedSize;
    public long crc;
    public boolean needsDownload;
    public long localDataOffset;
    public long localDataLength;
}
