package unnamed;

/** Hash functions of the signature keys. */
public enum DigestAlgorithm {
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512
}
