package unnamed;

import java.util.List;

/** A repeated field of a generated message; it is frozen once the message is built. */
public interface ProtoList extends List {
    boolean isModifiable();

    void makeImmutable();
}
