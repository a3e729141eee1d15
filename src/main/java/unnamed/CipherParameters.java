package unnamed;

/** AES-GCM parameters: key size and IV size in bytes, and the output prefix variant. */
public final class CipherParameters extends ParameterSet {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final Variant variant;

    public CipherParameters(int keySizeBytes, int ivSizeBytes, Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.variant = variant;
    }

    @Override
    public String toString() {
        return "AesGcm Parameters (variant: " + variant + ", " + ivSizeBytes + "-byte IV, " + keySizeBytes + "-byte key)";
    }
}
