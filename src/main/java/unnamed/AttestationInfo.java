package unnamed;

/** The attestation part of an integrity answer: token, timestamp and key id, each optional. */
public final class AttestationInfo {
    public ByteString token;
    public Long timestamp;
    public String keyId;

    public boolean hasToken() {
        return token != null;
    }

    public ByteString getToken() {
        return token;
    }

    public boolean hasTimestamp() {
        return timestamp != null;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public boolean hasKeyId() {
        return keyId != null;
    }

    public String getKeyId() {
        return keyId;
    }
}
