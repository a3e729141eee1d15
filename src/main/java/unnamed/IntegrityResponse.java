package unnamed;

/** An integrity answer: an optional attestation, a token ("" when none) and an optional number. */
public final class IntegrityResponse {
    public AttestationInfo attestation;
    public String token = "";
    public Long longValue;

    public boolean hasAttestation() {
        return attestation != null;
    }

    public AttestationInfo getAttestation() {
        return attestation;
    }

    public String getToken() {
        return token;
    }

    public boolean hasLongValue() {
        return longValue != null;
    }

    public long getLongValue() {
        return longValue;
    }
}
