package unnamed;

/** A message value that can tell its encoded size by the schema it is written with. */
public interface InternalEnum {
    int computeSize(MessageSchema2 schema);
}
