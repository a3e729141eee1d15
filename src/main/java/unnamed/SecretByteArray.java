package unnamed;

import java.util.Arrays;

/** Secret key bytes (Tink SecretBytes); toByteArray hands out a copy. */
public final class SecretByteArray {
    /** A secret value of a key (bytes or a big integer) as the key holds it. */
    public static final class Secret {
        public final Object value;

        public Secret(Object value) {
            this.value = value;
        }
    }

    private final byte[] bytes;

    public SecretByteArray(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
