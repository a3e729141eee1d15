package unnamed;

/** Told of media loads: started (primary) and finished (secondary), per window and period. */
public interface LoadEventListener {
    void notifyPrimary(int windowIndex, MediaSourceFactory periodId, RequestInfo request, CallbackInfo info);

    void notifySecondary(int windowIndex, MediaSourceFactory periodId, RequestInfo request, CallbackInfo info);
}
