package unnamed;

import java.nio.ByteOrder;

/**
 * Seeks by finding two consecutive valid frames at or after the current input position and
 * comparing their first sample indices with the target.
 */
public final class FrameSyncSeeker implements Seeker {

  public final VorbisSetup format;
  public final int syncWord;
  public final SampleNumberHolder frameHeader;

  public FrameSyncSeeker(VorbisSetup format, int syncWord) {
    this.format = format;
    this.syncWord = syncWord;
    frameHeader = new SampleNumberHolder();
  }

  @Override
  public final SeekResult seek(ExtractorInput input, long targetSample) {
    long inputPosition = input.getPosition();

    // Find the earlier sync frame.
    long floorFrameFirstSampleIndex = findSyncPosition(input);
    // findSyncPosition leaves the peek position at the found frame, so this is the floor frame's
    // byte offset.
    long floorFramePosition = input.getPeekPosition();

    // Find the later sync frame.
    input.advancePeekPosition(Math.max(6, format.minFrameSize));
    long ceilingFrameFirstSampleIndex = findSyncPosition(input);
    long ceilingFramePosition = input.getPeekPosition();

      if (floorFrameFirstSampleIndex <= targetSample
              && ceilingFrameFirstSampleIndex > targetSample) {
          // The target sample lies between the two frames.
          return new SeekResult(
              0, -9223372036854775807L, floorFramePosition);
      } else {
          return ceilingFrameFirstSampleIndex <= targetSample
                  // Both frames are at or before the target sample.
                  ? new SeekResult(
                  -2, ceilingFrameFirstSampleIndex, ceilingFramePosition)
                  // Both frames are after the target sample.
                  : new SeekResult(
                  -1, floorFrameFirstSampleIndex, inputPosition);
      }
  }

  public final long findSyncPosition(ExtractorInput input)  {
    while (true) {
      // Scanning stops 6 bytes before the end. If no frame is found, the peek position moves to
      // the end and totalSamples is returned.
      if (input.getPeekPosition() < input.getLength() - 6) {
        long position = input.getPeekPosition();
          // 17 bytes hold the 2 sync bytes plus up to 15 further header bytes.
          PacketBuffer packetBuffer = new PacketBuffer(17);
        boolean frameFound;
        input.peekFully(packetBuffer.data, 0, 2);
        int frameHeaderFirst2Bytes = (int) packetBuffer.getChar(0, ByteOrder.BIG_ENDIAN);
        if (frameHeaderFirst2Bytes == syncWord) {
          byte[] data = packetBuffer.data;
          int bytesPeeked = 0;
          // Peek up to 15 more header bytes after the two sync bytes.
          while (bytesPeeked < 15) {
            int numBytesPeeked = input.peek(2 + bytesPeeked, 15 - bytesPeeked, data);
            // -1 means end of input. The header is then checked with whatever bytes were read.
            if (numBytesPeeked == -1) {
              break;
            }
            bytesPeeked += numBytesPeeked;
          }
          packetBuffer.setLimit(bytesPeeked + 2);
          frameFound = ProgressionUtils.checkFrameHeader(
                  packetBuffer, format, syncWord, frameHeader);
        } else {
          frameFound = false;
        }
        // Rewinds the peek position to the candidate's start, undoing the header peek, so a match
        // leaves it at the frame.
        input.resetPeekPosition();
          input.advancePeekPosition((int) (position - input.getPosition()));

          if (frameFound) {
          // A valid frame header has been found.
          break;
        }
        input.advancePeekPosition(/* offset= */ 1);
        continue;
      } else {
          input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
          return format.totalSamples;
      }
    }
    return frameHeader.sampleNumber;
  }
}
