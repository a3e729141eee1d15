package unnamed;

/** One load a media loader runs; cancel stops it (released: it is not reported). */
public final class LoaderTask {
    public volatile boolean canceled;
    public volatile boolean released;

    public void cancel(boolean released) {
        this.released = released;
        this.canceled = true;
    }
}
