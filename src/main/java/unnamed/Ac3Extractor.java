/*
 * Detects and reads a raw AC-3 stream with no container. sniff skips any leading ID3 tags, then
 * needs four sync words in a row, each found one frame length after the last, starting within 8192
 * bytes of the end of those tags. read passes fixed-size chunks to the shared Ac3Reader, so init
 * must run first to give the reader its output track. seek clears started, so the next read sets
 * the reader's timestamp back to zero.
 */
package unnamed;

public final class Ac3Extractor implements Extractor {
    public final Ac3Reader ac3Reader;
    public final PacketBuffer scratch;
    public boolean started;

    public Ac3Extractor() {
        this.ac3Reader = new Ac3Reader("audio/ac3");
        // Reused by every read call; each chunk overwrites this one array.
        this.scratch = new PacketBuffer(2786);
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        // Ten bytes hold an ID3 header; the frame check below reuses the array for six-byte frame
        // headers.
        PacketBuffer scratch = new PacketBuffer(10);
        int startPosition = 0;
        while (true) {
            byte[] data = scratch.data;
            DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
            input.peekFully(data, 0, 10, false);
            scratch.setPosition(0);
            // "ID3" tag header
            if (scratch.readUnsignedInt24() != 4801587) {
                // No more ID3 tags: rewind the peek and begin the frame search just past the tags
                // already skipped.
                input.peekOffset = 0;
                input.advancePeekPosition(startPosition, false);
                int validFramesCount = 0;
                int headerPosition = startPosition;
                while (true) {
                    input.peekFully(scratch.data, 0, 6, false);
                    scratch.setPosition(0);
                    // AC-3 sync word
                    if (scratch.readUnsignedShort() != 2935) {
                        input.peekOffset = 0;
                        headerPosition++;
                        // A miss moves the candidate start forward one byte and resets the count,
                        // so the four frames must be consecutive; once 8192 positions have been
                        // tried, control falls through to return false.
                        if (headerPosition - startPosition < 8192) {
                            input.advancePeekPosition(headerPosition, false);
                            validFramesCount = 0;
                            continue;
                        }
                    } else {
                        if (++validFramesCount >= 4) {
                            return true;
                        }
                        byte[] frameData = scratch.data;
                        int frameSize;
                        if (frameData.length < 6) {
                            frameSize = -1;
                        } else if (((frameData[5] & 248) >> 3) > 10) {
                            frameSize = (((frameData[3] & 255) | ((frameData[2] & 7) << 8)) + 1) * 2;
                        } else {
                            byte sizeCode = frameData[4];
                            frameSize = Preconditions5.getFrameSizeFromTable((sizeCode & 192) >> 6, sizeCode & 63);
                        }
                        if (frameSize != -1) {
                            // The six header bytes are already peeked, so only the rest of the
                            // frame is skipped.
                            frameSize -= 6;
                            input.advancePeekPosition(frameSize, false);
                            continue;
                        }
                    }
                    return false;
                }
            }
            // Past the three skipped bytes sits the synchsafe size; the tag spans that size plus
            // its ten-byte header.
            scratch.skipBytes(3);
            int readSynchSafeInt = scratch.readSynchSafeInt();
            startPosition += readSynchSafeInt + 10;
            input.advancePeekPosition(readSynchSafeInt, false);
        }
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) {
        PacketBuffer packetBuffer = this.scratch;
        // Returns -1 only at end of input; a short chunk is passed on with its limit set to the
        // bytes read.
        int read = extractorInput.read(packetBuffer.data, 0, 2786);
        if (read == -1) {
            return -1;
        }
        packetBuffer.setPosition(0);
        packetBuffer.setLimit(read);
        if (!this.started) {
            this.ac3Reader.timeUs = 0;
            this.started = true;
        }
        this.ac3Reader.consume(packetBuffer);
        return 0;
    }

    @Override
    public final void init(TrackSource output) {
        TrackIdGenerator trackIdGenerator = new TrackIdGenerator(0, 1);
        this.ac3Reader.init(output, trackIdGenerator);
        output.endTracks();
        output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long j, long j2) {
        this.started = false;
        this.ac3Reader.seek();
    }
}
