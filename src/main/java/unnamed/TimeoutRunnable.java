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
        Object obj = this.lock;
        ResultPromise future = this.future;
        String str = this.url;
        long j = this.startTime;
        StatusRequest statusRequest = this.request;
        session.getClass();
        synchronized (obj) {
            if (!future.isDone()) {
                ((ClockProvider) zzt.zzk()).getClass();
                session.addStatus((int) (SystemClock.elapsedRealtime() - j), str, "Timeout.", false);
                session.analytics.logEvent(str, "timeout");
                session.reporter.report(str, "timeout");
                PendingQueue pendingQueue = session.pending;
                statusRequest.setResult("Timeout");
                statusRequest.setSuccess(false);
                pendingQueue.enqueue(statusRequest.build());
                future.zzc(Boolean.FALSE);
            }
        }
    }
}
