/*
 * Builds two shared descriptors at class load: a ClassPair tying ChaChaPolyKey to ByteKeyFunction
 * with cipher-wrapped serialization, and a KeyTypeEntry under the Tink ChaCha20Poly1305 type URL,
 * after registering the key-format message type.
 */
package unnamed;

public abstract class ChaChaKeyRegistry {

  public static final ClassPair keyManager;
  public static final KeyTypeEntry keyType;

  static {
    Class keyClass = ChaChaPolyKey.class;
    Class functionClass = ByteKeyFunction.class;
    KeySerialization serialization = KeySerialization.CIPHER_WRAPPED;
    keyManager = new ClassPair(keyClass, functionClass, serialization);
    int formatValue = ChaChaPolyKeyFormat.DEFAULT_VALUE;
    GeneratedMessage2.registerType(ChaChaPolyKeyFormat.class);
    keyType = new KeyTypeEntry("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", functionClass, 3);
  }
}
