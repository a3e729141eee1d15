package unnamed;

/** Re-reports a wrapped reader's frame events as coming from the wrapper (kind 19). */
public final class ListenerAdapter implements FrameListener {
    public final BaseFrameReader wrapper;
    public final FrameListener listener;
    public final byte kind;

    public ListenerAdapter(BaseFrameReader wrapper, FrameListener listener, byte kind) {
        this.wrapper = wrapper;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameAvailable(BaseFrameReader reader) {
        listener.onFrameAvailable(wrapper);
    }
}
