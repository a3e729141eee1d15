package unnamed;

/** Told the ads settings text when the SDK has it (kind 7): it completes the waiting promise. */
public final class StatusCallback implements Runnable {
    public final MobileAdsInitializer initializer;
    public final ResultPromise promise;
    public final byte kind;

    public StatusCallback(MobileAdsInitializer initializer, ResultPromise promise, byte kind) {
        this.initializer = initializer;
        this.promise = promise;
        this.kind = kind;
    }

    @Override
    public void run() {
        String settings = com.google.android.gms.ads.internal.zzt.zzh().g().zzi().e;
        promise.complete(settings);
    }
}
