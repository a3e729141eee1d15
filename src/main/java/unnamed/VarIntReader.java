package unnamed;

import java.io.IOException;

public final class VarIntReader {
    public boolean inProgress;
    public int length;
    public final byte[] buffer;

    public static final long[] masks = {};

    public static final long[] masksAlt = {};

    public VarIntReader(final byte mode1) {
        switch(mode1)
	    {
              case 1:
                this.buffer = new byte[8];
                break;
              default:
                this.buffer = new byte[8];
                break;
	    }
    }

    public static long decodeVarint(final byte[] bytes, final int length, final boolean withMask) {
        long result = bytes[0] & 0xFFL;
        if (withMask) {
            result &= ~masks[length - 1];
        }
        int i = 1;
        while (i < length) {
            result = (result << 8) | (bytes[i] & 0xFFL);
            ++i;
        }
        return result;
    }

    public static long decodeVarintAlt(final byte[] bytes, final int length, final boolean withMask) {
        long result = bytes[0] & 0xFFL;
        if (withMask) {
            result &= ~masksAlt[length - 1];
        }
        int i = 1;
        while (i < length) {
            result = (result << 8) | (bytes[i] & 0xFFL);
            ++i;
        }
        return result;
    }

    public long readVarint(final ExtractorInput input, final boolean allowEndOfInput, final boolean removeMask, final int maxLength) {
        int available = 0;
        if (!this.inProgress) {
            final byte[] buf = this.buffer;
            if (!input.readFully(buf, 0, 1, allowEndOfInput)) return -1L;

            available = buf[0] & 0xFF;

            int index = 0;
            boolean found = false;

            // the first mask bit set in the first byte gives the encoded length
            while (index < 8) {
                if ((masks[index] & (long)available) != 0L) {
                    int codeLength = index + 1;
                    this.length = codeLength;
                    found = true;
                    break;
                }
                index = index + 1;
            }

            if (!found) {
                this.length = -1;
            }

            available = this.length;
            if (available == -1) {
                MultiPurposeHandler.throwIllegalState("No valid varint length mask found");
                return 0L;
            }

            this.inProgress = true;
        }

        available = this.length;

        if (available <= maxLength) {
            if (available != 1) {
                input.readFully(this.buffer, 1, available - 1);
            }

            this.inProgress = false;
            return decodeVarint(this.buffer, this.length, removeMask);
        }

        this.inProgress = false;
        return -2L;
    }

    public long readVarintFast(final ByteSink byteSource, final boolean allowEndOfInput, final boolean removeMask, final int maxLength) throws IOException {
        int available = 0;
        if (!this.inProgress) {
            final byte[] buf = this.buffer;
            boolean bytesRead = byteSource.readFully(buf, 0, 1, allowEndOfInput);
            if (!bytesRead) return -1L;

            available = buf[0] & 0xFF;

            int index = 0;
            int codeLength = -1;

            // the first mask bit set in the first byte gives the encoded length
            while (index < 8) {
                codeLength = index + 1;
                if ((masksAlt[index] & (long)available) != 0L) {
                    break;
                }
                index = index + 1;
                codeLength = -1;
            }

            this.length = codeLength;
            if (codeLength == -1) {
                MultiPurposeHandler.throwIllegalState("No valid varint length mask found");
                return 0L;
            }
            this.inProgress = true;
        }

        final int length = this.length;
        if (length > maxLength) {
            this.inProgress = false;
            return -2L;
        }

        if (length != 1) {
            byteSource.readInto(1, length - 1, this.buffer);
        }

        this.inProgress = false;
        return decodeVarintAlt(this.buffer, this.length, removeMask);
    }
}
