/*
 * Reads an ADTS audio stream by handing raw bytes to a SampleReader, which does the frame parsing.
 * sniff checks that the input, past any leading tags, holds a run of frames. init wires the reader
 * to the output and must come before read, which feeds 2048-byte chunks to the reader. seek resets
 * the reader and sets the start time that the next read applies.
 */
package unnamed;

import java.io.IOException;

public final class AdtsExtractor2 implements ClosableResource {
    public ExtractorOutput output;
    public long startTimeUs;
    public boolean timestampPending;
    public boolean seekMapSent;
    public final SampleReader sampleReader;
    public final ParsableBytes sampleBuffer = new ParsableBytes(2048);
    public final ParsableBitArray adtsBits;
    public long firstFrameOffset = -1;
    public final ParsableBytes scratch = new ParsableBytes(10);

    public AdtsExtractor2() {
        this.sampleReader = new SampleReader(true, null, 0, "audio/mp4a-latm", (byte) 1);
        ParsableBytes parsableByteArray = this.scratch;
        byte[] bArr = parsableByteArray.data;
        // adtsBits reads over scratch's own byte array, so bytes that peekFully copies into
        // scratch can be read bit by bit without copying.
        this.adtsBits = new ParsableBitArray(bArr, bArr.length);
    }

    static {
        int i = ToastUtil2.value;
    }

    @Override
    public final boolean sniff(ByteSink byteSink) throws IOException {
        int i = 0;
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) byteSink;
        // Skip any leading ID3 tags
        while (true) {
            defaultExtractorInput.peekFully(this.scratch.data, 0, 10, false);
            this.scratch.setPosition(0);
            // The loop stops at the first 10 bytes that lack the tag marker. Each tag adds its
            // body size plus its 10-byte header to i.
            if (this.scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            this.scratch.skipBytes(3);
            int readSynchSafeInt = this.scratch.readSynchSafeInt();
            i += readSynchSafeInt + 10;
            defaultExtractorInput.advancePeekPosition(readSynchSafeInt, false);
        }
        // Rewinds the peek and moves it to i, the first byte after all tags. firstFrameOffset
        // keeps the value from the first sniff only.
        defaultExtractorInput.peekBufferPosition = 0;
        defaultExtractorInput.advancePeekPosition(i, false);
        if (this.firstFrameOffset == -1) {
            this.firstFrameOffset = i;
        }
        int i2 = i;
        int i3 = 0;
        int i4 = 0;
        do {
            defaultExtractorInput.peekFully(this.scratch.data, 0, 2, false);
            this.scratch.setPosition(0);
            // Masked two-byte sync check. On a miss, i2 moves on one byte, the peek restarts there
            // and both counters go back to zero.
            if ((this.scratch.readUnsignedShort() & 65526) == 65520) {
                i3++;
                // Needs four syncs in a row with more than 188 frame bytes before the fourth. For
                // example, three 100-byte frames give 300, so the fourth sync returns true.
                if (i3 >= 4 && i4 > 188) {
                    return true;
                }
                defaultExtractorInput.peekFully(this.scratch.data, 0, 4, false);
                ParsableBitArray parsableBitArray = this.adtsBits;
                parsableBitArray.setPosition(14);
                // The 13-bit length starts at bit 14 of the four bytes peeked after the two sync
                // bytes. With six bytes peeked, skipping length minus 6 reaches the next frame, so
                // a length of 200 skips 194.
                int readBits = parsableBitArray.readBits(13);
                if (readBits > 6) {
                    defaultExtractorInput.advancePeekPosition(readBits - 6, false);
                    i4 += readBits;
                    continue;
                }
                i2++;
                defaultExtractorInput.peekBufferPosition = 0;
                defaultExtractorInput.advancePeekPosition(i2, false);
            } else {
                i2++;
                defaultExtractorInput.peekBufferPosition = 0;
                defaultExtractorInput.advancePeekPosition(i2, false);
            }
            i3 = 0;
            i4 = 0;
        } while (i2 - i < 8192);
        return false;
    }

    @Override
    public final void seek(long j, long j2) {
        // Clearing timestampPending makes the next read give the reader startTimeUs, which is
        // taken here from the second argument.
        this.timestampPending = false;
        this.sampleReader.reset();
        this.startTimeUs = j2;
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
        this.sampleReader.init(extractorOutput, new SampleConfig(Integer.MIN_VALUE, 0, 1, (byte) 1));
        extractorOutput.endTracks();
    }

    @Override
    public final int read(ByteSink byteSink, PositionHolder positionHolder) throws IOException {
        int read = byteSink.read(0, 2048, this.sampleBuffer.data);
        if (!this.seekMapSent) {
            // The seek map is sent once, before the end-of-input check, so even an empty stream
            // gets one.
            this.output.seekMap(new SeekMap(-9223372036854775807L, 0L));
            this.seekMapSent = true;
        }
        if (read == -1) {
            return -1;
        }
        this.sampleBuffer.setPosition(0);
        this.sampleBuffer.setLimit(read);
        if (!this.timestampPending) {
            this.sampleReader.timeUs = this.startTimeUs;
            this.timestampPending = true;
        }
        this.sampleReader.consume(this.sampleBuffer);
        return 0;
    }

    @Override
    public final void close() {
    }
}
