package unnamed;

public final class FormatPrefixNode extends ChecksumFormatter {
    public final byte prefixType;

    public FormatPrefixNode(BinaryBitmap bitmap, byte prefixType) {
        super(bitmap);
        this.prefixType = prefixType;
    }

    @Override // unnamed.ChecksumFormatter
    public final void appendHeader(StringBuilder sb, int multiplier) {
        switch (this.prefixType) {
            case 0:
                sb.append("(3103)");
                return;
            default:
                if (multiplier < 10000) {
                    sb.append("(3202)");
                    return;
                } else {
                    sb.append("(3203)");
                    return;
                }
        }
    }

    @Override // unnamed.ChecksumFormatter
    public final int reduceModulo(int d) {
        switch (this.prefixType) {
            case 0:
                return d;
            default:
                if (d < 10000) {
                    return d;
                } else {
                    return d - 10000;
                }
        }
    }

    @Override // unnamed.ChecksumFormatter
    public final String parseInformation() throws NotFoundException {
        if (((BinaryBitmap) this.data).size != 60) {
            throw NotFoundException.getInstance();
        }
        StringBuilder sb = new StringBuilder();
        appendEncodedNumber(sb, 5);
        appendPaddedChecksum(sb, 45, 15);
        return sb.toString();
    }
}
