/*
 * Holds an immutable token string with its expiration and creation timestamps, and treats two
 * results as equal when all three fields match.
 */
package unnamed;

public final class InstallationTokenResult {
    public final long tokenCreationTimestamp;
    public final long tokenExpirationTimestamp;
    public final String token;

    public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationTokenResult) {
            InstallationTokenResult other = (InstallationTokenResult) o;
            // token must be non-null here and in hashCode.
            if (token.equals(other.token) && tokenExpirationTimestamp == other.tokenExpirationTimestamp && tokenCreationTimestamp == other.tokenCreationTimestamp) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low halves, then mixed with
        // multiplier 1000003, so equal results hash equally.
        int hash = (token.hashCode() ^ 1000003) * 1000003;
        long expirationHash = tokenExpirationTimestamp;
        int tokenHash = (int) (expirationHash ^ (expirationHash >>> 32));
        long creationHash = tokenCreationTimestamp;
        int creationHashInt = (int) (creationHash ^ (creationHash >>> 32));
        return creationHashInt ^ ((hash ^ tokenHash) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InstallationTokenResult{token=");
        sb.append(token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(tokenExpirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        return sb.append(tokenCreationTimestamp).append("}").toString();
    }
}
