/*
 * Hashable key of three strings compared field by field. The hash XORs the three string hashes and
 * is cached after first use, with -1 meaning not yet computed; a key whose XOR is exactly -1 is
 * simply recomputed on each call. Because equal parts cancel under XOR, (a, a, b) hashes the same
 * as b alone. All three strings must be non-null, since equals and hashCode call methods on them.
 */
package unnamed;

public final class TripleKey {

    public final String first;
    public final String second;
    public final String third;
    public int cachedHash = -1;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TripleKey)) {
            return false;
        }
        TripleKey other = (TripleKey) obj;
        if (this.first.equals(other.first) && this.second.equals(other.second) && this.third.equals(other.third)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.cachedHash;
        if (hash == -1) {
            hash = this.first.hashCode() ^ this.second.hashCode() ^ this.third.hashCode();
            this.cachedHash = hash;
        }
        return hash;
    }

    public TripleKey(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
