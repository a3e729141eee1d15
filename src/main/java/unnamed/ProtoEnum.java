package unnamed;

/** An enum whose protobuf number is its own, not its ordinal. */
public interface ProtoEnum {
    int getNumber();
}
