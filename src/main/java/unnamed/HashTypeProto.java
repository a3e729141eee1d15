package unnamed;

/** Tink's HashType proto enum, in its wire order (UNKNOWN_HASH = 0, SHA1 = 1, SHA384 = 2, ...). */
public enum HashTypeProto {
    UNKNOWN_HASH,
    SHA1,
    SHA384,
    SHA256,
    SHA512,
    SHA224
}
