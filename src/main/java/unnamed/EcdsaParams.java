package unnamed;

/** Tink ECDSA parameters: the output prefix variant ("TINK", "CRUNCHY", "LEGACY", "NO_PREFIX"). */
public class EcdsaParams extends ParameterSet {
    public final String variant;

    public EcdsaParams(String variant) {
        this.variant = variant;
    }
}
