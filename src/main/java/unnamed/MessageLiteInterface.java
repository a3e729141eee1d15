package unnamed;

/** A (lite) protocol message: its serialized bytes. */
public interface MessageLiteInterface {
    byte[] toBytes();
}
