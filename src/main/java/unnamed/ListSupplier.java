/*
 * Lazy initializer that always returns the list it was built with; the kind byte is stored and
 * read but never changes the result.
 */
package unnamed;

import java.util.List;

public final class ListSupplier extends LazyLambda implements Initializer {
    public final byte kind;
    public final List list;

    public ListSupplier(List items, byte kind) {
        super(0);
        this.kind = kind;
        this.list = items;
    }

    @Override
    public final Object invoke() {
        byte mode = kind;
        List result = list;
        return result;
    }
}
