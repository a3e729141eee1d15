package unnamed;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.zzt;

public final class TimeoutRunnable implements Runnable {
    public final MobileAdsInitializer session;
    public final Object lock;
    public final ResultPromise future;
    public final String url;
    public final long startTime;
    public final StatusRequest request;

    public TimeoutRunnable(long startTime, Object lock, String url, ResultPromise future, MobileAdsInitializer mobileAdsInitializerSession, StatusRequest statusRequest) {
        this.session = mobileAdsInitializerSession;
        this.lock = lock;
        this.future = future;
        this.url = url;
        this.startTime = startTime;
        this.request = statusRequest;
    }

    @Override
    public final void run() {
        MobileAdsInitializer session = this.session;
        Object lock = this.lock;
        ResultPromise future = this.future;
        String url = this.url;
        long startTime = this.startTime;
        StatusRequest statusRequest = this.request;
        session.getClass();
        synchronized (lock) {
            if (!future.isDone()) {
                ((ClockProvider) zzt.zzk()).getClass();
                session.addStatus((int) (SystemClock.elapsedRealtime() - startTime), url, "Timeout.", false);
                session.analytics.logEvent(url, "timeout");
                session.reporter.report(url, "timeout");
                PendingQueue pendingQueue = session.pending;
                statusRequest.setResult("Timeout");
                statusRequest.setSuccess(false);
                pendingQueue.enqueue(statusRequest.build());
                future.zzc(Boolean.FALSE);
            }
        }
    }
}
