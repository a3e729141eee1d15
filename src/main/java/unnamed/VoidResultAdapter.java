package unnamed;

/**
 * Adapter whose result is always {@code null}.
 */
public final class VoidResultAdapter extends DoubleBits {
    @Override
    public final Object readResult(HttpResponse httpResponse) {
        return null;
    }

    /**
     * The argument is only cast to Void and then discarded.
     */
    @Override
    public final void consumeVoid(Object result) {
        Void value = (Void) result;
    }
}
