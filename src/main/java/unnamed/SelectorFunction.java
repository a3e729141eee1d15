package unnamed;

import java.util.function.Function;

public final class SelectorFunction implements Function {
    public static final SelectorFunction EXTRACT_FIELD = new SelectorFunction((byte) 0);
    public static final SelectorFunction BIT_COUNT_ONE = new SelectorFunction((byte) 1);
    public static final SelectorFunction BIT_COUNT_TWO = new SelectorFunction((byte) 2);

    public final byte kind;

    public SelectorFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return ((ValueHolder) input).value;
            case 1:
                return new Integer(Integer.bitCount(((Integer) input).intValue()));
            default:
                return new Integer(Integer.bitCount(((Integer) input).intValue()));
        }
    }
}
