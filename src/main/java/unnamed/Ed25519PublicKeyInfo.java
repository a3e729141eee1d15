package unnamed;

/** A Tink Ed25519 public key: its parameters and the id a prefixed key carries (null when raw). */
public final class Ed25519PublicKeyInfo {
    /** Ed25519 parameters: only the output prefix variant ("TINK", "CRUNCHY", "LEGACY", "NO_PREFIX"). */
    public static final class Parameters {
        public final String variant;

        public Parameters(String variant) {
            this.variant = variant;
        }
    }

    public final Parameters parameters;
    public final Integer idRequirement;

    public Ed25519PublicKeyInfo(Parameters parameters, Integer idRequirement) {
        this.parameters = parameters;
        this.idRequirement = idRequirement;
    }
}
