/*
 * Immutable value holding an MP4 creation time, modification time and timescale. Equality and
 * hashing cover all three fields, and toString gives a readable form.
 */
package unnamed;

public final class Mp4Timestamp implements fz5 {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof Mp4Timestamp)) return false;

        Mp4Timestamp other = (Mp4Timestamp) obj;
        return this.creationTime == other.creationTime &&
                this.modificationTime == other.modificationTime &&
                this.timescale == other.timescale;
    }

    @Override
    public final int hashCode() {
        // Follows the 17/31 pattern: 527 is 17 times 31, and each field's Long.hashCode is then
        // folded in with a factor of 31.
        int hash = 31 * (527 + Long.hashCode(this.creationTime)) + Long.hashCode(this.modificationTime);
        return 31 * hash + Long.hashCode(this.timescale);
    }

    @Override
    public final String toString() {
        long creationTime = this.creationTime;
        long modificationTime = this.modificationTime;
        long timescale = this.timescale;
        // The capacity is the three numbers' digit counts plus 60 for the fixed labels (28, 20 and
        // 12 characters), so the builder does not need to grow.
        StringBuilder sb = new StringBuilder(
                String.valueOf(creationTime).length() + 48 +
                        String.valueOf(modificationTime).length() + 12 +
                        String.valueOf(timescale).length()
        );
        sb.append("Mp4Timestamp: creation time=");
        sb.append(creationTime);
        sb.append(", modification time=");
        sb.append(modificationTime);
        sb.append(", timescale=");
        sb.append(timescale);

        return sb.toString();
    }
}
