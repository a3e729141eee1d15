/*
 * Reads the header packets of an Ogg audio stream in order. The first packet builds StreamInfo and
 * the track format. A packet whose type, with the top bit cleared, is 3 adds seek points and
 * creates an OggSeeker. A packet whose first byte is -1 ends header reading and hands the seeker
 * on. reset with headerData true drops both objects, so the next stream is read again from its
 * first header.
 */
package unnamed;

import java.util.Arrays;

public final class OggAudioReader extends OggPageReaderBase {
    public StreamInfo streamInfo;
    public OggSeeker seeker;

    public OggAudioReader(byte marker) {
        super(marker);
    }

    @Override
    public final void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            this.streamInfo = null;
            this.seeker = null;
        }

    }

    @Override
    public final boolean readHeaders(PacketBuffer packet, long position, SetupInfo setupInfo) {
        byte[] data = packet.data;
        StreamInfo info = this.streamInfo;
        if (info == null) {
            // The first header packet carries the stream info block.
            TrackFormatBuilder builder = (this.streamInfo = new StreamInfo(data, 17, (byte) 0))
                    .toFormat(Arrays.copyOfRange(data, 9, packet.limit), null).toBuilder();
            builder.containerMimeType = MimeTypeUtils.normalize("audio/ogg");
            setupInfo.format = new TrackFormat(builder);
            return true;
        }

        byte packetType = data[0];
        // Masking with 0x7f ignores the top bit, so both 0x83 and 0x03 count as type 3.
        if ((packetType & 0x7f) == 3) {
            SeekPoints seekPoints = MetadataBlocks.readSeekPoints(packet);
            // The stream info is rebuilt with the same values plus the new seek points, so the
            // seeker and later reads use the updated copy.
            StreamInfo updated = new StreamInfo(info.minBlockSize, info.maxBlockSize, info.minFrameSize,
                    info.maxFrameSize, info.sampleRate, info.channels, info.bitsPerSample, info.totalSamples,
                    seekPoints, (TagMetadata) info.metadata);
            this.streamInfo = updated;
            OggSeeker oggSeeker = new OggSeeker();
            oggSeeker.streamInfo = updated;
            oggSeeker.seekPoints = seekPoints;
            // -1 marks values that are not yet known; firstFrameOffset is set when the first -1
            // packet arrives.
            oggSeeker.firstFrameOffset = -1L;
            oggSeeker.pendingSeekGranule = -1L;
            this.seeker = oggSeeker;
            return true;
        }

        // Returning false stops header reading. The getClass call throws if no format was set
        // before this point.
        if (packetType == -1) {
            OggSeeker oggSeeker = this.seeker;
            if (oggSeeker != null) {
                oggSeeker.firstFrameOffset = position;
                setupInfo.seeker = oggSeeker;
            }

            ((TrackFormat) setupInfo.format).getClass();
            return false;
        }

        // Any other packet is skipped and header reading continues.
        return true;
    }
}
