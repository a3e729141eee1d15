/*
 * Immutable value holding stream header fields (genre, name, bitrate, metadata interval and two
 * more values), with value equality and a readable string form. Through the fz5 method a it copies
 * the name and genre onto a pz2 target. A target field is left untouched when the matching header
 * value is null.
 */
package unnamed;

import java.util.Objects;

public final class IcyHeaders implements fz5 {
    public final String genre;
    public final boolean e;
    public final String name;
    public final int bitrate;
    public final int metadataInterval;
    public final String d;

    public IcyHeaders(String genre, String name, int bitrate, String d, int metadataInterval, boolean e) {
        // The argument passed here is true only when the interval is -1 or positive, so zero and
        // other negative values fail the check.
        uv3.a0(metadataInterval == -1 || metadataInterval > 0);
        this.bitrate = bitrate;
        this.genre = genre;
        this.name = name;
        this.d = d;
        this.e = e;
        this.metadataInterval = metadataInterval;
    }

    @Override
    public final void a(pz2 target) {
        String str = this.name;
        if (str != null) {
            target.y = str;
        }
        String str2 = this.genre;
        if (str2 != null) {
            target.x = str2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IcyHeaders.class != obj.getClass()) {
            return false;
        }
        IcyHeaders icyHeaders = (IcyHeaders) obj;
        return this.bitrate == icyHeaders.bitrate && Objects.equals(this.genre, icyHeaders.genre) && Objects.equals(this.name, icyHeaders.name) && Objects.equals(this.d, icyHeaders.d) && this.e == icyHeaders.e && this.metadataInterval == icyHeaders.metadataInterval;
    }

    @Override
    public final int hashCode() {
        String str = this.genre;
        String str2 = this.name;
        // Uses the usual 31-multiplier hash seeded with 17 (17 * 31 = 527) over the same six
        // fields that equals compares, so equal headers hash alike. The e flag contributes 1 or 0.
        return ((((((((((this.bitrate + 527) * 31) + (str != null ? str.hashCode() : 0)) * 31) + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.d != null ? this.d.hashCode() : 0)) * 31) + (this.e ? 1 : 0)) * 31) + this.metadataInterval;
    }

    @Override
    public final String toString() {
        String str = this.name;
        int length = String.valueOf(str).length();
        String str2 = this.genre;
        int length2 = String.valueOf(str2).length();
        int i = this.bitrate;
        int length3 = String.valueOf(i).length();
        int aLength = this.metadataInterval;
        // The capacity is a size estimate: the text lengths of the four values plus the fixed
        // label lengths 28, 11 and 19. String.valueOf counts a null name or genre as the four
        // characters of "null". The string shows name, genre, bitrate and metadataInterval only.
        StringBuilder builder = new StringBuilder(length + 28 + length2 + 11 + length3 + 19 + String.valueOf(aLength).length());
        StringUtil.appendAll(builder, "IcyHeaders: name=\"", str, "\", genre=\"", str2);
        return StringBuilderUtil.appendIntsAndBuild(i, aLength, "\", bitrate=", ", metadataInterval=", builder);
    }
}
