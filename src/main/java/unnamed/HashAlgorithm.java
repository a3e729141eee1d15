/*
 * Names five SHA hash variants as shared constants; toString yields the bare name, such as SHA256,
 * so an instance can go straight into string building.
 */
package unnamed;

public final class HashAlgorithm {
    public static final HashAlgorithm SHA1;
    public static final HashAlgorithm SHA224;
    public static final HashAlgorithm SHA256;
    public static final HashAlgorithm SHA384;
    public static final HashAlgorithm SHA512;
    public final String algorithm;

    static {
        SHA1 = new HashAlgorithm("SHA1");
        SHA224 = new HashAlgorithm("SHA224");
        SHA256 = new HashAlgorithm("SHA256");
        SHA384 = new HashAlgorithm("SHA384");
        SHA512 = new HashAlgorithm("SHA512");
    }

    /**
     * The constructor is public, so names beyond the five constants can be created, and nothing
     * checks them.
     */
    public HashAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public final String toString() {
        return this.algorithm;
    }
}
