package unnamed;

/**
 * The list adapter of the screens under the name they use; the rows of each kind are bound by
 * DetectVideoAdapter.
 */
public final class MultiListAdapter extends DetectVideoAdapter {
    public MultiListAdapter(Object host, byte kind) {
        super(host, kind);
    }
}
