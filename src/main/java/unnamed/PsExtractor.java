/*
 * Demultiplexes an MPEG program stream. sniff checks for a pack header, init must supply the
 * ExtractorOutput before read is used, and read is then called again and again. Each call returns
 * 0 to continue, 1 to ask the caller to move to positionHolder.position, or -1 at end of input.
 * When the input length is known, read first runs a duration pass through durationReader, which
 * samples pack timestamps near the start and near the end, then publishes a seek map and switches
 * to packet parsing. Packets are routed by stream id to per-stream SessionState entries in tracks;
 * seek resets these entries and finishTracks closes them.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

public final class PsExtractor implements ClosableResource {
    // Forces PermissionCompat to be initialised.
    static {
        int value = PermissionCompat.defaultValue;
    }

    /**
     * Shared by every SessionState that read creates; seek resets it to the target time.
     */
    public final TimestampAdjuster timestampAdjuster;
    /**
     * Holds one whole PES packet at a time: it starts at 4096 bytes, and read calls reset with
     * each packet's length before filling it.
     */
    public final ParsableBytes scratch;
    /**
     * Maps a stream id, the low byte of the start code, to its SessionState; entries are added
     * only while tracksEnded is false.
     */
    public final SparseArray tracks;
    /**
     * Drives the duration pass in read, using its own scratch adjuster and dataBuffer rather than
     * timestampAdjuster.
     */
    public final TimestampReader durationReader;
    /**
     * foundAudio and foundVideo are set when a track of that kind is created; firstPosition holds
     * the input position at which the most recent track was created.
     */
    public boolean foundAudio;
    public boolean foundVideo;
    public long firstPosition;
    /**
     * Once true, no new tracks are created, and endTracks has already been called on the output.
     */
    public boolean tracksEnded;
    /**
     * Created only when the duration pass produced a duration; while it is null, seek and read
     * skip it.
     */
    public PsSeeker seeker;
    public ExtractorOutput extractorOutput;
    /**
     * Guards the one-time publication of the seek map in read.
     */
    public boolean seekerInitialised;

    public PsExtractor() {
        TimestampAdjuster adjuster = new TimestampAdjuster();
        this.timestampAdjuster = adjuster;
        this.scratch = new ParsableBytes(4096);
        this.tracks = new SparseArray();
        this.durationReader = new TimestampReader((byte) 0);
    }

    /**
     * Calls finish on every track stream; read does this whenever it reaches end of input or start
     * code 441.
     */
    public final void finishTracks() {
        int i = 0;
        while (true) {
            SparseArray sparseArray = this.tracks;
            if (i < sparseArray.size()) {
                ((SessionState) sparseArray.valueAt(i)).stream.finish();
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean sniff(ByteSink input) throws IOException {
        byte[] header = new byte[14];
        DefaultExtractorInput extractorInput = (DefaultExtractorInput) input;
        // Fourteen bytes cover the fixed part of a pack header. Besides the start code, each mask
        // test checks marker bits: for example, byte 4 must match 01xxx1xx, because 196 keeps the
        // top two bits and bit 2, and 68 requires 01 there with bit 2 set.
        extractorInput.peekFully(header, 0, 14, false);
        // 442 is the pack header start code.
        if ((((header[0] & 255) << 24) | ((header[1] & 255) << 16) | ((header[2] & 255) << 8) | (header[3] & 255)) != 442 || (header[4] & 196) != 68 || (header[6] & 4) != 4 || (header[8] & 4) != 4 || (header[9] & 1) != 1 || (header[12] & 3) != 3) {
            return false;
        }
        // The low three bits of byte 13 give the stuffing length, for example 0xFA & 7 = 2. After
        // that gap the next three bytes must be 00 00 01, which packs into the value 1.
        extractorInput.advancePeekPosition(header[13] & 7, false);
        extractorInput.peekFully(header, 0, 3, false);
        return (((header[0] & 255) << 16) | ((header[1] & 255) << 8) | (header[2] & 255)) == 1;
    }

    @Override
    public final void seek(long position, long timeUs) {
        TimestampAdjuster adjuster = this.timestampAdjuster;
        long baseTimestamp;
        synchronized (adjuster) {
            baseTimestamp = adjuster.baseTimestamp;
        }
        // The unset sentinel means the adjuster has no base yet, so it is reset. Otherwise it is
        // reset only when its offset is set, is non-zero and differs from timeUs.
        if (baseTimestamp != -9223372036854775807L) {
            long offset = adjuster.getTimestampOffset();
            if (offset != -9223372036854775807L && offset != 0 && offset != timeUs) {
                adjuster.reset(timeUs);
            }
        } else {
            adjuster.reset(timeUs);
        }
        Seeker seeker = this.seeker;
        if (seeker != null) {
            seeker.setSeekTarget(timeUs);
        }
        int i = 0;
        while (true) {
            SparseArray sparseArray = this.tracks;
            if (i < sparseArray.size()) {
                SessionState state = (SessionState) sparseArray.valueAt(i);
                // Clearing finished lets the next packet that carries a second timestamp feed it
                // to the adjuster again after the seek.
                state.finished = false;
                state.stream.seek();
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final int read(ByteSink input, PositionHolder positionHolder) throws IOException {
        Seeker seeker;
        ResultCallback5 reader;
        ElementaryStreamInfo streamInfo;
        String str = "video/mp2p";
        TimestampReader timestampReader = this.durationReader;
        TimestampAdjuster adjuster = timestampReader.scratch;
        ParsableBytes dataBuffer = timestampReader.dataBuffer;
        // The getClass call throws NullPointerException if init has not stored an output yet.
        this.extractorOutput.getClass();
        long remaining = -1;
        long length = input.getLength();
        // Packet parsing runs when the length is unknown or the duration pass has set
        // paddingWritten; otherwise control falls to the duration branches at the bottom.
        if (length == -1 || timestampReader.paddingWritten) {
            if (!this.seekerInitialised) {
                this.seekerInitialised = true;
                // offsetTimestamp holds the duration computed by the final duration branch, or the
                // unset sentinel when a timestamp was missing.
                long duration = timestampReader.offsetTimestamp;
                if (duration == -9223372036854775807L) {
                    this.extractorOutput.seekMap(new SeekMap2(duration, 0));
                } else {
                    // The PsSeeker gets the duration, the byte range 0 to length, and the
                    // constants 188 and 1000; its seekMap is what the output receives.
                    this.seeker = new PsSeeker(new TypedCallback((byte) 11), new TimestampSeeker(adjuster), duration, 1 + duration, 0, length, 188, 1000);
                    this.extractorOutput.seekMap((TimedSeekMap) this.seeker.seekMap);
                }
            }
            Seeker activeSeeker = this.seeker;
            // While a seek is pending, read delegates to handlePendingSeek instead of parsing.
            if (activeSeeker == null || ((GifDoneBinding) activeSeeker.pendingSeek) == null) {
                input.resetPeekPosition();
                // Each call peeks again from the read position and needs 4 bytes for a start code;
                // with fewer bytes left, every track is finished and -1 is returned.
                if (length != -1) {
                    remaining = length - input.getPeekPosition();
                }
                if (remaining == -1 || remaining >= 4) {
                    ParsableBytes headerBuffer = this.scratch;
                    // A false return from this peek is treated as end of input.
                    if (!input.peekFully(headerBuffer.data, 0, 4, true)) {
                        finishTracks();
                        return -1;
                    }
                    headerBuffer.setPosition(0);
                    int startCode = headerBuffer.readInt();
                    if (startCode == 441) {
                        finishTracks();
                        return -1;
                    }
                    if (startCode == 442) {
                        // For a pack header, ten more bytes are peeked and the low three bits of
                        // the last one give the stuffing length; for example, 0xFA skips 2 + 14 =
                        // 16 bytes.
                        input.peek(0, 10, headerBuffer.data);
                        headerBuffer.setPosition(9);
                        input.skip((headerBuffer.readUnsignedByte() & 7) + 14);
                        return 0;
                    } else if (startCode == 443) {
                        // Start code 443 is followed by a 2-byte length, and the whole unit is
                        // skipped as length + 6; for example, 0x000C skips 18 bytes.
                        input.peek(0, 2, headerBuffer.data);
                        headerBuffer.setPosition(0);
                        input.skip(headerBuffer.readUnsignedShort() + 6);
                        return 0;
                    } else if ((startCode >> 8) != 1) {
                        input.skip(1);
                        return 0;
                    } else {
                        int streamId = startCode & 255;
                        SparseArray sparseArray = this.tracks;
                        SessionState state = (SessionState) sparseArray.get(streamId);
                        if (!this.tracksEnded) {
                            if (state == null) {
                                // Stream id 189 gets an Ac3Reader, ids 192 to 223 an
                                // Mp3TrackReader, and ids 224 to 239 a PesReader. Any other id
                                // gets no reader, so its packets are skipped below.
                                if (streamId == 189) {
                                    reader = new Ac3Reader((byte) 0, 0, null, str);
                                    this.foundAudio = true;
                                    this.firstPosition = input.getPosition();
                                } else if ((startCode & 224) == 192) {
                                    reader = new Mp3TrackReader((byte) 1, 0, null, str);
                                    this.foundAudio = true;
                                    this.firstPosition = input.getPosition();
                                } else {
                                    if ((startCode & 240) == 224) {
                                        str = "video/mp2p";
                                        reader = new PesReader((ReaderConfig) null, str);
                                        this.foundVideo = true;
                                        this.firstPosition = input.getPosition();
                                    } else {
                                        str = "video/mp2p";
                                        reader = null;
                                    }
                                }
                                if (reader != null) {
                                    streamInfo = new ElementaryStreamInfo(Integer.MIN_VALUE, streamId, 256, (byte) 1);
                                    reader.createTracks(this.extractorOutput, streamInfo);
                                    boolean isPrivateStream = streamId == 189;
                                    state = new SessionState(reader, this.timestampAdjuster, isPrivateStream);
                                    sparseArray.put(streamId, state);
                                }
                            }
                            // Discovery ends after 1048576 bytes, or 8192 bytes past firstPosition
                            // once both audio and video exist; for example, with firstPosition
                            // 5000 it ends past 13192.
                            long maxSearchPosition = 1048576;
                            if (this.foundAudio && this.foundVideo) {
                                maxSearchPosition = this.firstPosition + 8192;
                            }
                            if (input.getPosition() > maxSearchPosition) {
                                this.tracksEnded = true;
                                this.extractorOutput.endTracks();
                            }
                        }
                        input.peek(0, 2, headerBuffer.data);
                        headerBuffer.setPosition(0);
                        // The 2-byte length excludes the 6 bytes of start code and length field,
                        // so 6 is added; for example, 0x0010 gives a 22-byte packet.
                        int packetLength = headerBuffer.readUnsignedShort() + 6;
                        if (state == null) {
                            input.skip(packetLength);
                        } else {
                            // Packets of known streams are read whole into headerBuffer, and
                            // parsing resumes after the 6 bytes already decoded.
                            headerBuffer.reset(packetLength);
                            input.read(0, packetLength, headerBuffer.data);
                            headerBuffer.setPosition(6);
                            TimestampAdjuster connection = state.connection;
                            BitBuffer bits = state.buffer;
                            // Of these three bytes, the first is skipped, the second gives the two
                            // flag bits stored as hasHeader and hasEndStream, and the third is the
                            // header data length, which sets how many bytes are copied into bits
                            // next.
                            headerBuffer.readBytes(0, 3, bits.data);
                            bits.setPosition(0);
                            bits.skipBits(8);
                            state.hasHeader = bits.readBit();
                            state.hasEndStream = bits.readBit();
                            bits.skipBits(6);
                            headerBuffer.readBytes(0, bits.readBits(8), bits.data);
                            bits.setPosition(0);
                            // windowSize stays 0 for a packet without hasHeader.
                            state.windowSize = 0;
                            if (state.hasHeader) {
                                bits.skipBits(4);
                                // Each timestamp is 33 bits, split 3 + 15 + 15 with one marker bit
                                // after each part; for example, parts 1, 0 and 0 give 1 << 30 =
                                // 1073741824.
                                long ptsHigh = bits.readBits(3);
                                bits.skipBits(1);
                                long ptsMiddle = ((long) bits.readBits(15)) << 15;
                                bits.skipBits(1);
                                long pts = (ptsHigh << 30) | ptsMiddle | ((long) bits.readBits(15));
                                bits.skipBits(1);
                                // The second timestamp goes to the adjuster only once per seek,
                                // before the first one is adjusted, and its adjusted result is
                                // discarded.
                                if (!state.finished && state.hasEndStream) {
                                    bits.skipBits(4);
                                    long dtsHigh = ((long) bits.readBits(3)) << 30;
                                    bits.skipBits(1);
                                    long dtsUpper = (((long) bits.readBits(15)) << 15) | dtsHigh;
                                    bits.skipBits(1);
                                    connection.adjustTimestamp(dtsUpper | ((long) bits.readBits(15)));
                                    bits.skipBits(1);
                                    state.finished = true;
                                }
                                state.windowSize = connection.adjustTimestamp(pts);
                            }
                            // When isClient is set and at least 4 bytes remain, a leading byte in
                            // 128 to 143 or 160 to 167 drops 4 bytes before the payload reaches
                            // the reader.
                            if (state.isClient && headerBuffer.bytesLeft() >= 4) {
                                int subStreamId = headerBuffer.peekUnsignedByte();
                                if ((subStreamId >= 128 && subStreamId <= 143) || (subStreamId >= 160 && subStreamId <= 167)) {
                                    headerBuffer.skipBytes(4);
                                }
                            }
                            ResultCallback5 streamReader = state.stream;
                            // The reader sees each packet as one unit: packetStarted with
                            // windowSize, then the remaining bytes, then packetFinished.
                            streamReader.packetStarted(4, state.windowSize);
                            streamReader.consume(headerBuffer);
                            streamReader.packetFinished();
                            // Restores the limit to the whole backing array before the buffer is
                            // reused for the next start code.
                            headerBuffer.setLimit(headerBuffer.data.length);
                        }
                        return 0;
                    }
                } else {
                    finishTracks();
                    return -1;
                }
            } else {
                seeker = this.seeker;
                int result = seeker.handlePendingSeek(input, positionHolder);
                return result;
            }
        } else if (!timestampReader.lastTimestampRead) {
            // Search the end of the input for the last pack timestamp.
            long searchLength = input.getLength();
            // The last-timestamp window is at most 20000 bytes ending at end of input. For
            // example, a length of 1000000 gives searchStart 980000, while a shorter file is
            // searched from 0.
            int bytesToSearch = (int) Math.min(20000L, searchLength);
            long searchStart = searchLength - bytesToSearch;
            // Returning 1 makes the caller reposition the input; on the next call the position
            // equals searchStart and the search proceeds.
            if (input.getPosition() != searchStart) {
                positionHolder.position = searchStart;
                return 1;
            }
            dataBuffer.reset(bytesToSearch);
            input.resetPeekPosition();
            input.peek(0, bytesToSearch, dataBuffer.data);
            int start = dataBuffer.position;
            long lastTimestamp = -9223372036854775807L;
            // Scans backwards from the last index where four bytes still fit and keeps the first
            // pack header whose timestamp decodes; if none decodes, the unset sentinel is stored.
            for (int i = dataBuffer.limit - 4; i >= start; i--) {
                if (TimestampReader.readIntBigEndian(i, dataBuffer.data) == 442) {
                    dataBuffer.setPosition(i + 4);
                    long timestamp = TimestampReader.readScrTimestamp(dataBuffer);
                    if (timestamp != -9223372036854775807L) {
                        lastTimestamp = timestamp;
                        break;
                    }
                }
            }
            timestampReader.lastTimestamp = lastTimestamp;
            timestampReader.lastTimestampRead = true;
            return 0;
        } else if (timestampReader.lastTimestamp == -9223372036854775807L) {
            byte[] bArr = ArraySearch.EMPTY_BYTE_ARRAY;
            dataBuffer.resetData(0, bArr);
            timestampReader.paddingWritten = true;
            input.resetPeekPosition();
            return 0;
        } else if (!timestampReader.started) {
            // The first-timestamp phase mirrors the search above but runs forward from position 0,
            // returning 1 first if the input is anywhere else.
            int min = (int) Math.min(20000, input.getLength());
            long position = input.getPosition();
            long firstTimestamp = -9223372036854775807L;
            if (position != 0) {
                positionHolder.position = 0;
                return 1;
            }
            dataBuffer.reset(min);
            input.resetPeekPosition();
            input.peek(0, min, dataBuffer.data);
            int i3 = dataBuffer.position;
            int i4 = dataBuffer.limit;
            while (true) {
                // Stops before limit - 3 so that the 4-byte read at i3 stays inside the buffer.
                if (i3 >= i4 - 3) {
                    break;
                }
                if (TimestampReader.readIntBigEndian(i3, dataBuffer.data) == 442) {
                    dataBuffer.setPosition(i3 + 4);
                    long timestamp = TimestampReader.readScrTimestamp(dataBuffer);
                    if (timestamp != -9223372036854775807L) {
                        firstTimestamp = timestamp;
                        break;
                    }
                }
                i3++;
            }
            timestampReader.firstTimestamp = firstTimestamp;
            timestampReader.started = true;
            return 0;
        } else if (timestampReader.firstTimestamp == -9223372036854775807L) {
            byte[] bArr2 = ArraySearch.EMPTY_BYTE_ARRAY;
            dataBuffer.resetData(0, bArr2);
            timestampReader.paddingWritten = true;
            input.resetPeekPosition();
            return 0;
        } else {
            // The duration is the adjusted last timestamp minus the adjusted first, both passed
            // through durationReader's own adjuster, with the first one adjusted first.
            long c = adjuster.adjustTimestamp(timestampReader.firstTimestamp);
            timestampReader.offsetTimestamp = adjuster.adjustTimestamp(timestampReader.lastTimestamp) - c;
            byte[] bArr3 = ArraySearch.EMPTY_BYTE_ARRAY;
            dataBuffer.resetData(0, bArr3);
            timestampReader.paddingWritten = true;
            input.resetPeekPosition();
            return 0;
        }
    }


    @Override
    public final void release() {
    }

    /**
     * Must run before read, which dereferences the stored output.
     */
    @Override
    public final void init(ExtractorOutput b) {
        this.extractorOutput = b;
    }
}
