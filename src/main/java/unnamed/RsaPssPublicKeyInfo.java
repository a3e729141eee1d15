package unnamed;

/** A Tink RSA-SSA-PSS public key: its parameters and the id a prefixed key carries (null when raw). */
public final class RsaPssPublicKeyInfo {
    /** RSA-SSA-PSS parameters: only the output prefix variant ("TINK", "CRUNCHY", "LEGACY", "NO_PREFIX"). */
    public static final class Parameters {
        public final String variant;

        public Parameters(String variant) {
            this.variant = variant;
        }
    }

    public final Parameters parameters;
    public final Integer idRequirement;

    public RsaPssPublicKeyInfo(Parameters parameters, Integer idRequirement) {
        this.parameters = parameters;
        this.idRequirement = idRequirement;
    }
}
