package unnamed;

/** Run when a mediation load's listeners are done: the adapter is no longer in use. */
public class AdapterListenerBridge implements Runnable {
    public final AdapterWrapper wrapper;
    public final byte kind;

    public AdapterListenerBridge(AdapterWrapper wrapper, byte kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        wrapper.setEnabled(false);
    }
}
