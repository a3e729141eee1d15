package unnamed;

/** Supplies a fresh byte stream each time it is asked. */
public interface StreamSupplier {
    ByteStream zza();
}
