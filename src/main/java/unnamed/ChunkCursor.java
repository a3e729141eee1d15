/*
 * Steps through a table of chunk offsets while tracking which entry of a second run-length table
 * applies to the current chunk. Both constructors seek each reader to byte 12, read a 32-bit entry
 * count, and require the second table's first entry to start at 1. Each advance call reads the
 * next 4- or 8-byte offset into offset. When the index reaches the next boundary, it also loads
 * the per-chunk value of the next run into chunkNumber. Callers loop on the advance method that
 * matches the reader type they constructed with, until it returns false.
 */
package unnamed;

/** Walks chunk offsets alongside the sample-to-chunk table. */
public final class ChunkCursor {

  /**
   * The declared type is Object because either reader type can be stored here, so each advance
   * method casts to its own type.
   */
  public final Object chunkReader; // ParsableBytes or PacketBuffer
  public final Object sampleReader; // ParsableBytes or PacketBuffer
  public final boolean is64Bit;
  public final int sampleCount;

  /**
   * Holds the second field of the current run entry and changes only when a boundary is crossed.
   */
  public int chunkNumber;
  public int remainingChunks;
  public int sampleIndex;
  /**
   * Starts at 0 so that the first advance loads the first run entry. It is set to -1 after the
   * last entry so that no later index can match it.
   */
  public int nextChunkBoundary;
  public long offset;

  public ChunkCursor(ParsableBytes chunkReader, ParsableBytes sampleReader, boolean is64Bit)
      throws MalformedDataException {
    this.chunkReader = chunkReader;
    this.sampleReader = sampleReader;
    this.is64Bit = is64Bit;
    sampleReader.setPosition(12);
    this.sampleCount = sampleReader.readUnsignedIntToInt();
    chunkReader.setPosition(12);
    this.remainingChunks = chunkReader.readUnsignedIntToInt();
    // This read consumes the first entry's start field, which leaves the reader at that entry's
    // value field for the first advance to read.
    IoUtils.checkInput("first_chunk must be 1", chunkReader.readInt() == 1);
    // Starting at -1 makes the first advance land on index 0.
    this.sampleIndex = -1;
  }

  public ChunkCursor(PacketBuffer chunkReader2, PacketBuffer sampleReader2, boolean is64Bit2)
      throws ContainerFormatException {
    this.chunkReader = chunkReader2;
    this.sampleReader = sampleReader2;
    this.is64Bit = is64Bit2;
    sampleReader2.setPosition(12);
    this.sampleCount = sampleReader2.readUnsignedIntToInt();
    chunkReader2.setPosition(12);
    this.remainingChunks = chunkReader2.readUnsignedIntToInt();
    PermissionCompat.checkInput("first_chunk must be 1", chunkReader2.readInt() == 1);
    this.sampleIndex = -1;
  }

  /**
   * Use only after the ParsableBytes constructor; the other reader type throws
   * ClassCastException. Each call consumes one offset. It returns false once sampleCount entries
   * have been read and reads nothing more.
   */
  public boolean advanceWithParsableByteArray() {
    int i = this.sampleIndex + 1;
    this.sampleIndex = i;
    if (i == this.sampleCount) {
      return false;
    }
    ParsableBytes sampleReader = (ParsableBytes) this.sampleReader;
    // The 64-bit layout stores each offset in 8 bytes; otherwise each offset is a 4-byte unsigned
    // value widened to long.
    long N =
        (long)
            (this.is64Bit
                ? sampleReader.readLong()
                : sampleReader.readUnsignedInt());
    this.offset = N;
    // Example: with entries (1, 10, d) and (5, 4, d), index 0 loads 10 and sets the boundary to 5
    // - 1 = 4; indices 1 to 3 keep 10; index 4 loads 4, remainingChunks drops to 0 and the
    // boundary becomes -1.
    if (this.sampleIndex == this.nextChunkBoundary) {
      ParsableBytes chunkReader = (ParsableBytes) this.chunkReader;
      this.chunkNumber = chunkReader.readUnsignedIntToInt();
      chunkReader.skipBytes(4);
      int i2 = this.remainingChunks - 1;
      this.remainingChunks = i2;
      this.nextChunkBoundary = i2 > 0 ? chunkReader.readUnsignedIntToInt() - 1 : -1;
    }
    return true;
  }

  public boolean advanceWithPacketBuffer() {
    // This cast runs before the count check, so a cursor built with ParsableBytes throws here even
    // once every entry has been read.
    PacketBuffer chunkReader = (PacketBuffer) this.chunkReader;
    int m = this.sampleIndex + 1;
    this.sampleIndex = m;
    if (m == this.sampleCount) {
      return false;
    }
    PacketBuffer sampleReader = (PacketBuffer) this.sampleReader;
    long O =
        this.is64Bit
            ? sampleReader.readLong()
            : sampleReader.readUnsignedInt();
    this.offset = O;
    if (this.sampleIndex == this.nextChunkBoundary) {
      this.chunkNumber = chunkReader.readUnsignedIntToInt();
      chunkReader.skipBytes(4);
      int i = this.remainingChunks - 1;
      this.remainingChunks = i;
      this.nextChunkBoundary = i > 0 ? chunkReader.readUnsignedIntToInt() - 1 : -1;
    }
    return true;
  }
}
