/*
 * Decoder and field reader that also exposes a root schema type and reads element descriptors.
 */
package unnamed;

public interface SchemaSource extends Decoder, FieldValueReader {
    SchemaType getRootType();

    Descriptor readElement();
}
