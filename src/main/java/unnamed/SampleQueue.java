package unnamed;

/** The sample queue of one track of a media period, with the DRM session its samples need. */
public final class SampleQueue {
    public DrmSession session;
    public Object eventDispatcher;
    public Object format;
    public boolean released;

    /** Stops taking samples before the queue is released. */
    public void preRelease() {
        released = true;
    }
}
