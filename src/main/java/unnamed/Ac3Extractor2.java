/*
 * Detects and decodes a raw AC-3 stream. sniff skips any leading ID3 tags, then scans peeked bytes
 * for the 0x0B77 sync word and jumps from frame to frame by each header's size until four frames
 * line up back to back. It gives up after 8192 bytes without a match. init registers the reader's
 * tracks and a seek map. read hands chunks of up to 2786 bytes to the shared Ac3Reader through one
 * reused scratch buffer, and resets the reader's timestamp on the first read after construction or
 * seek.
 */
package unnamed;

import java.io.IOException;

public final class Ac3Extractor2 implements ClosableResource
{
	static {
		int value = Preconditions.f;
	}

	public final Ac3Reader ac3Reader;
    public final ParsableBytes scratch;
    public boolean seenFirstSample;

	public Ac3Extractor2() {
		this.ac3Reader = new Ac3Reader((byte) 0, 0, null, "audio/ac3");
        // Sized to match the 2786-byte request in read, so one read never overflows it.
        this.scratch = new ParsableBytes(2786);
	}

	@Override
	public final boolean sniff(ByteSink input) throws IOException {
        // Ten bytes hold a full ID3 header, and the first six later hold an AC-3 sync frame
        // header.
        ParsableBytes headerScratch = new ParsableBytes(10);
        int startPosition = 0;
        while (true) {
            byte[] headerBytes = headerScratch.data;
            ((DefaultExtractorInput) input).peekFully(headerBytes, 0, 10, false);
            headerScratch.setPosition(0);
            // 0x494433 marks an ID3 tag
            if (headerScratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the version and flags bytes to reach the synchsafe size, which excludes the
            // 10-byte header; a tag of size 1000 therefore moves startPosition by 1010.
            headerScratch.skipBytes(3);
            int tagLength = headerScratch.readSynchSafeInt();
            startPosition += tagLength + 10;
            ((DefaultExtractorInput) input).advancePeekPosition(tagLength, false);
        }
        ((DefaultExtractorInput) input).peekBufferPosition = 0;
        ((DefaultExtractorInput) input).advancePeekPosition(startPosition, false);
        int validFramesCount = 0;
        int currentAc3FrameSize = 0;
        // Offset of the byte where the current candidate run of frames begins.
        int totalAc3SkippedBytes = startPosition;
        while (true) {
            ((DefaultExtractorInput) input).peekFully(headerScratch.data, 0, 6, false);
            headerScratch.setPosition(0);
            int syncBytes = headerScratch.readUnsignedShort();
            // 0x0B77 is the AC-3 sync word
            if (syncBytes != 2935) {
                ((DefaultExtractorInput) input).peekBufferPosition = 0;
                totalAc3SkippedBytes++;
                if (totalAc3SkippedBytes - startPosition >= 8192) {
                    return false;
                } else {
                    ((DefaultExtractorInput) input).advancePeekPosition(totalAc3SkippedBytes, false);
                    validFramesCount = 0;
                }
            } else {
                validFramesCount++;
                if (validFramesCount >= 4) {
                    return true;
                } else {
                    byte[] frame = headerScratch.data;
                    int frameSize = -1;
                    if (frame.length >= 6) {
                        // The top five bits of byte 5 are the bit-stream id. Ids above 10 carry
                        // frmsiz, the frame size in 16-bit words minus one, so frmsiz 767 gives
                        // 1536 bytes; lower ids look the size up from fscod and frmsizecod.
                        int fscod = (frame[4] & 0xC0) >> 6;
                        int frmsizecod = frame[4] & 0x3F;
                        if (((frame[5] & 0xF8) >> 3) > 10) {
                            int frmsiz = (frame[2] & 0x07) << 8 | (frame[3] & 0xFF);
                            frameSize = 2 * (frmsiz + 1);
                        } else {
                            frameSize = MediaUtils.computeFrameLength(fscod, frmsizecod);
                        }
                    }
                    if (frameSize != -1) {
                        // The six header bytes were already peeked, so advancing by the rest lands
                        // the peek on the next frame's sync word.
                        currentAc3FrameSize = frameSize - 6;
                        ((DefaultExtractorInput) input).advancePeekPosition(currentAc3FrameSize, false);
                    } else {
                        return false;
                    }
                }
            }
        }
    }

	@Override
	public final void init(ExtractorOutput output) {
		TrackIdGenerator format = new TrackIdGenerator(Integer.MIN_VALUE, 0, 1, (byte) 1);
		this.ac3Reader.createTracks(output, format);
		output.endTracks();
        output.seekMap(new SeekMap(-9223372036854775807L, 0L));
    }

	@Override
	public final int read(ByteSink input, positionHolder positionHolder) throws IOException {
        ParsableBytes buffer = this.scratch;
    	int bytesRead = input.read(0, 2786, buffer.data);
        if (bytesRead == -1) {
            return -1;
        }
        buffer.setPosition(0);
        // The limit is set to the bytes actually read, so the reader never consumes stale data
        // left in the buffer.
        buffer.setLimit(bytesRead);
    	boolean started = this.seenFirstSample;
    	Ac3Reader reader = this.ac3Reader;
        // The first chunk since construction or seek restarts the reader's timestamp at zero.
        if (!started) {
            reader.timeUs = 0L;
            this.seenFirstSample = true;
        }
		reader.consume(buffer);
		return 0;
	}

	@Override
	public final void seek(long position, long timeUs) {
	    // Clearing the flag makes the next read reset the reader's timestamp.
	    this.seenFirstSample = false;
	    ac3Reader.seek();
	}

	@Override
	public final void release() {
	}
}
