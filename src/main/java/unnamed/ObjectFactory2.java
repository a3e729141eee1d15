package unnamed;

import java.util.IdentityHashMap;
import java.util.Stack;
import java.util.function.Supplier;

public final class ObjectFactory2 implements Supplier {
    public final byte kind;

    public ObjectFactory2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new WorkState();
            case 1:
                return new Stack();
            case 2:
                return new IdentityHashMap();
            default:
                return new TypedTraversal(new MarkupElement(MarkupTag.forName("html", "", ParseOptions.DEFAULT_OPTIONS), "", null), MarkupElement.class);
        }
    }
}
