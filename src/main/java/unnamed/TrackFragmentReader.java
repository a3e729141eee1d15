/*
 * Tracks one track's read position within a fragmented media stream and writes per-sample
 * encryption headers to the output. The constructor sets the format on the output unless
 * ProtoUtil.matches accepts the sample type; in that case the format is kept as drmFormat and not
 * set here. reset() then clears the fragment table and the counters. getSampleFlags and
 * writeSampleData both read the sample at sampleIndex and advance() moves that index, so a
 * sample's flags and data are read before advancing. getEncryptionInfo picks the fragment's
 * encryption box or, failing that, the track's box for the sample description index.
 */
package unnamed;

public final class TrackFragmentReader {
    public final StreamConfig output;
    public SampleTable fragment;
    public SampleDefaults trackHeader;
    public final ParsableBytes headerBuffer;
    public final ParsableBytes sampleHeaderBuffer;
    public final ParsableBytes ivBuffer;
    public final FragmentTable tableBuffer;
    public ConfigSection format;
    public ConfigSection drmFormat;
    public boolean encrypted;
    public int sampleIndex;
    public int chunkIndex;
    public int sampleInChunk;
    public int chunkSampleCount;

    public TrackFragmentReader(StreamConfig streamConfig, SampleTable sampleTable, SampleDefaults defaults, ConfigSection rawFormat) {
        this.output = streamConfig;
        this.fragment = sampleTable;
        this.trackHeader = defaults;
        this.format = rawFormat;
        this.tableBuffer = new FragmentTable((byte)1);
        this.headerBuffer = new ParsableBytes();
        this.sampleHeaderBuffer = new ParsableBytes(1);
        this.ivBuffer = new ParsableBytes();
        if (ProtoUtil.matches(rawFormat.sampleType)) {
            this.drmFormat = rawFormat;
        }
        this.fragment = sampleTable;
        this.trackHeader = defaults;
        if (this.drmFormat == null) {
            streamConfig.setFormat(this.format);
        }
        // reset also leaves encrypted false, so reads start from the sample table.
        this.reset();
    }

    public final void reset() {
        FragmentTable table = this.tableBuffer;
        table.runCount = 0;
        table.nextDecodeTime = 0L;
        table.decodeTimeIncludesMoov = false;
        table.hasEncryptionData = false;
        table.encryptionDataPending = false;
        table.encryptionBox = null;
        this.sampleIndex = 0;
        this.chunkIndex = 0;
        this.sampleInChunk = 0;
        this.chunkSampleCount = 0;
        this.encrypted = false;
    }

    public final int getSampleFlags() {
        // When encrypted is false, flags come from the sample table; otherwise the table's sync
        // bit gives 1 or 0. Bit 0x40000000 is added whenever getEncryptionInfo finds an active
        // box.
        int flags = !this.encrypted ? this.fragment.flags[this.sampleIndex] : (this.tableBuffer.syncFlags[this.sampleIndex] ? 1 : 0);
        if (this.getEncryptionInfo() != null) {
            return 0x40000000 | flags;
        }
        return flags;
    }

    public final boolean advance() {
        // sampleIndex always moves, and the return value says whether more samples remain in the
        // current run. E.g. with runLengths {3, 2}, the third advance in run 0 moves chunkIndex to
        // 1 and returns false.
        ++this.sampleIndex;
        if (!this.encrypted) {
            return false;
        }
        int nextInChunk = ++this.sampleInChunk;
        int[] runLengths = this.tableBuffer.runLengths;
        int chunk = this.chunkIndex;
        if (nextInChunk == runLengths[chunk]) {
            this.chunkIndex = chunk + 1;
            this.sampleInChunk = 0;
            return false;
        }
        return true;
    }

    /**
     * Writes a signal byte, the IV and optionally subsample data ahead of the sample, and returns
     * the number of bytes written. The result is 0 when no active encryption box exists.
     */
    public final int writeSampleData(int sampleSize, int clearHeaderSize) {
        Section section = this.getEncryptionInfo();
        if (section == null) {
            return 0;
        }
        int ivSize = section.ivSize;
        FragmentTable table = this.tableBuffer;
        ParsableBytes ivData;
        // A per-sample IV size of 0 means the box's default IV is used instead. It is loaded into
        // ivBuffer, and its length becomes the IV size.
        if (ivSize != 0) {
            ivData = (ParsableBytes)table.encryptionData;
        } else {
            byte[] defaultIv = section.defaultIv;
            String tag = ArraySearch.tag;
            ivSize = defaultIv.length;
            ivData = this.ivBuffer;
            ivData.z(ivSize, defaultIv);
        }
        int index = this.sampleIndex;
        boolean hasSubsamples = table.hasEncryptionData && table.subsampleFlags[index];
        boolean writeSubsamples = hasSubsamples || clearHeaderSize != 0;
        // high bit marks that subsample data follows the IV
        int signalByte = (writeSubsamples ? 128 : 0) | ivSize;
        ParsableBytes signal = this.sampleHeaderBuffer;
        // E.g. an 8-byte IV with subsamples gives 128|8 = 136, written as a single byte.
        signal.data[0] = (byte)signalByte;
        signal.setPosition(0);
        StreamConfig streamConfig = this.output;
        streamConfig.writeSampleData(signal, 1, 1);
        streamConfig.writeSampleData(ivData, ivSize, 1);
        if (!writeSubsamples) {
            return ivSize + 1;
        }
        ParsableBytes buffer = this.headerBuffer;
        // With no subsample data but a clear header, a synthetic single-entry block is written:
        // count 1, a 16-bit clear size holding clearHeaderSize, then sampleSize as a big-endian
        // 32-bit value. That is 8 bytes, hence ivSize + 9. Only clearHeaderSize 0..255 fits in
        // byte 3.
        if (!hasSubsamples) {
            buffer.reset(8);
            byte[] data = buffer.data;
            data[0] = 0;
            data[1] = 1;
            data[2] = 0;
            data[3] = (byte)clearHeaderSize;
            data[4] = (byte)(sampleSize >> 24 & 0xFF);
            data[5] = (byte)(sampleSize >> 16 & 0xFF);
            data[6] = (byte)(sampleSize >> 8 & 0xFF);
            data[7] = (byte)(sampleSize & 0xFF);
            streamConfig.writeSampleData(buffer, 8, 1);
            return ivSize + 9;
        }
        int written = ivSize + 1;
        ParsableBytes encryptionData = (ParsableBytes)table.encryptionData;
        // The count is peeked and the position stepped back 2, so the block starts at the count.
        // The block is 6 bytes per entry plus the 2-byte count, e.g. 3 entries give 20 bytes.
        int subsampleCount = encryptionData.readUnsignedShort();
        encryptionData.skipBytes(-2);
        int subsampleDataLength = subsampleCount * 6 + 2;
        if (clearHeaderSize != 0) {
            buffer.reset(subsampleDataLength);
            byte[] data = buffer.data;
            encryptionData.F(0, subsampleDataLength, data);
            // With a clear header, the first entry's 16-bit clear count in bytes 2 and 3 of the
            // copy grows by clearHeaderSize, e.g. 100 + 5 = 105. The table's own bytes are left
            // unchanged.
            int clearBytes = ((data[2] & 0xFF) << 8 | data[3] & 0xFF) + clearHeaderSize;
            data[2] = (byte)(clearBytes >> 8 & 0xFF);
            data[3] = (byte)(clearBytes & 0xFF);
        } else {
            // Without a clear header, the table's own buffer is written as is.
            buffer = encryptionData;
        }
        streamConfig.writeSampleData(buffer, subsampleDataLength, 1);
        return written + subsampleDataLength;
    }

    public final Section getEncryptionInfo() {
        // Only the encrypted path can yield a box. A fragment-level box wins over the track's box
        // chosen by description index, and a box is returned only if it is marked encrypted.
        if (this.encrypted) {
            FragmentTable table = this.tableBuffer;
            SampleDefaults header = (SampleDefaults)table.header;
            String tag = ArraySearch.tag;
            int descriptionIndex = header.descriptionIndex;
            Section section = (Section)table.encryptionBox;
            if (section == null) {
                Section[] encryptionBoxes = this.fragment.track.encryptionBoxes;
                section = encryptionBoxes == null ? null : encryptionBoxes[descriptionIndex];
            }
            if (section != null && section.isEncrypted) {
                return section;
            }
        }
        return null;
    }
}
