package unnamed;

/**
 * Kind 0 runs when an ad response has no creatives: the request fails with "No fill". Kind 3 is the
 * fallback of a failed creative step: the failure is recorded and the chain goes on with no value.
 */
public final class EmptyResultTask implements Runnable, FutureChains.Step {
    public final AdInfo adInfo;
    public final byte kind;

    public EmptyResultTask(AdInfo adInfo, byte kind) {
        this.adInfo = adInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        adInfo.fail(new IllegalStateException("No fill."));
    }

    @Override
    public CreativeData apply(Object input) {
        if (input instanceof Throwable) {
            ((Throwable) input).printStackTrace();
        }
        return CompletedFutures.EMPTY;
    }
}
