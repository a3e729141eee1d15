/*
 * Runnable whose kind selects one of two jobs. Kind 0 stores value as the session timeout and logs
 * it. Any other kind resets analytics state and uses value as the reset timestamp. That reset
 * cancels the session timer and restarts it at the current elapsed time, clears the local store
 * and the stored session, referrer and appInstanceId preferences, clears events through the
 * service client and posts a follow-up task. Last, it records on the data source whether
 * collection is disabled.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ResetTask implements Runnable {
    // 0 stores the session timeout, anything else resets the analytics data
    public final byte kind;
    public final DataSource dataSource;
    public final long value;

    public ResetTask(DataSource dataSource, long j, byte b) {
        this.kind = b;
        switch (b) {
            case 1:
                this.value = j;
                // Both branches do the same thing; requireNonNull throws on null, so dataSource is
                // never null.
                Objects.requireNonNull(dataSource);
                this.dataSource = dataSource;
                return;
            default:
                this.value = j;
                Objects.requireNonNull(dataSource);
                this.dataSource = dataSource;
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        long value = this.value;
        DataSource dataSource = this.dataSource;
        switch (kind) {
            case 0:
                {
                    AnalyticsRuntime runtime = (AnalyticsRuntime) dataSource.runtime;
                    AnalyticsPreferences preferences = runtime.preferences;
                    AnalyticsRuntime.checkPreferences(preferences);
                    preferences.sessionTimeout.set(value);
                    AnalyticsLogger logger = runtime.logger;
                    AnalyticsRuntime.checkLogger(logger);
                    logger.verbose.logValue(value, "Session timeout duration set");
                    return;
                }
            default:
                {
                    dataSource.checkOnWorkerThread();
                    dataSource.checkActive();
                    AnalyticsRuntime runtime = (AnalyticsRuntime) dataSource.runtime;
                    AnalyticsLogger logger = runtime.logger;
                    AnalyticsRuntime.checkLogger(logger);
                    logger.verbose.log("Resetting analytics data (FE)");
                    SessionManager sessionManager = runtime.sessionManager;
                    AnalyticsRuntime.checkComponent(sessionManager);
                    sessionManager.checkOnWorkerThread();
                    SessionTimer timer = sessionManager.timer;
                    ((ScheduledTask) timer.task).cancel();
                    ((AnalyticsRuntime) ((SessionManager) timer.owner).runtime).clock.getClass();
                    // After the pending task is cancelled, the start and last-update times are
                    // both set to the same elapsed-realtime instant.
                    timer.lastUpdate = timer.startTime = SystemClock.elapsedRealtime();
                    runtime.getLocalStore().resetData();
                    // Enabled state is read before the preferences are reset. That value is later
                    // saved as the disabled flag and on the data source.
                    boolean disabled = !runtime.isEnabled();
                    AnalyticsPreferences preferences = runtime.preferences;
                    AnalyticsRuntime.checkPreferences(preferences);
                    preferences.resetTimestamp.set(value);
                    AnalyticsRuntime owner = (AnalyticsRuntime) preferences.runtime;
                    AnalyticsPreferences ownerPreferences = owner.preferences;
                    AnalyticsRuntime.checkPreferences(ownerPreferences);
                    // appInstanceId is cleared only when the owner's preferences hold a non-empty
                    // one.
                    if (!TextUtils.isEmpty(ownerPreferences.appInstanceId.get())) {
                        preferences.appInstanceId.set(null);
                    }
                    preferences.lastSessionStart.set(0L);
                    preferences.lastSessionEnd.set(0L);
                    // The disabled flag is written back only when the config does not restrict
                    // reset.
                    if (!owner.config.isResetRestricted()) {
                        preferences.setDisabledFlag(disabled);
                    }
                    preferences.storedReferrer.set(null);
                    preferences.storedTimestamp.set(0L);
                    preferences.storedExtras.set(null);
                    ServiceClient serviceClient = runtime.getServiceClient();
                    serviceClient.checkOnWorkerThread();
                    serviceClient.checkActive();
                    // The request is created before the event store is cleared, and then posted
                    // inside the ServiceTask.
                    ServiceRequest request = serviceClient.createRequest(false);
                    serviceClient.prepare();
                    ((AnalyticsRuntime) serviceClient.runtime).getEventStore().clearAll();
                    serviceClient.post(new ServiceTask(serviceClient, request, (byte) 0));
                    AnalyticsRuntime.checkComponent(sessionManager);
                    sessionManager.tracker.clear();
                    dataSource.disabled = disabled;
                    runtime.getServiceClient().requestValue(new AtomicReference<>());
                    return;
                }
        }
    }
}
