/*
 * Lazily produces one of three values from an A instance: the stored type code picks which static
 * accessor of A runs when invoke is called.
 */
package unnamed;

import com.ironsource.A;

public final class AccessorInvoker implements Initializer {
    public final byte type;
    public final A source;

    public AccessorInvoker(A source, byte type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        A source = this.source;
        switch(type) {
            case 0: {
                return A.l(source);
            }
            case 1: {
                return A.o(source);
            }
            // Any code other than 0 or 1 falls through to p.
            default: {
                return A.p(source);
            }
        }
    }
}
