/*
 * Runs thirty unrelated deferred jobs through one Runnable. taskType picks a branch in run, which
 * casts primary and secondary to the types that branch needs, so every constructor call must pair
 * a task type with matching objects. The jobs include completing a billing future, delivering
 * cached values, finishing a media session, dropping installer sessions, starting RecyclerView add
 * animations, draining a serial task queue, updating several screens, handling ads and overlays,
 * releasing idle wake locks on a timer, and binding to a service. Only branch 12 reassigns
 * primary, and toString gives a labelled form only for type 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.welrovex.chaos.parcel.CPackageInstallerSession;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.zzbyy;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SplashActivity;
import com.welrovex.chaos.host.pm.CPackageInstallerService;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.daldato.cloneapp.SubVipActivity;
import com.daldato.cloneapp.ads.EmbraveAdsUtil;
import com.daldato.cloneapp.filetransfer.FileTransferReceiverActivity;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    /**
     * Any value outside 0 to 28 falls to the default ad-overlay branch; toString special-cases
     * only 0.
     */
    public final byte taskType;
    /**
     * Not final because branch 12 replaces it with each task it polls before running that task.
     */
    public Object primary;
    public final Object secondary;

    @Override
    public void run() {
        switch (taskType) {
            // Completes a billing step from a future holding an Integer override: a failure goes
            // to onFailure, a positive value builds a result, and anything else runs the fallback.
            case 0: {
                BillingCallback callback = (BillingCallback) secondary;
                Future<?> future = (PendingFuture) primary;
                // A future that already exposes its failure short-circuits here; a null failure
                // falls through to a normal get.
                if (future instanceof FailureFuture) {
                    Throwable throwable = ((FailureFuture)future).getFailure();
                    if (throwable != null) {
                        callback.onFailure(throwable);
                        return;
                    }
                }
                Object value;
                try {
                    // The future must already be done, so the get below does not wait on pending
                    // work; a pending one reaches onFailure as an IllegalStateException through
                    // the catch below.
                    if (!future.isDone()) {
                        throw new IllegalStateException(FormatUtil.format("Future was expected to be done: %s", future));
                    }
                    // Wait uninterruptibly, restoring the interrupt flag afterwards
                    boolean interrupted = false;
                    while (true) {
                        try {
                            value = future.get();
                        } catch (InterruptedException e) {
                            interrupted = true;
                            continue;
                        } catch (Throwable e) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw e;
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        break;
                    }
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable e2) {
                    callback.onFailure(e2);
                    return;
                }
                Integer override = (Integer) value;
                com.android.billingclient.api.l billing = callback.billing;
                // E.g. an override of 3 builds a result with code 3 and the license-tester
                // message, which goes to the billing object and then to resultConsumer; 0 or a
                // negative value runs fallback instead.
                if (override > 0) {
                    byte billingType = callback.appCallback;
                    BillingResult result = com.android.billingclient.api.m.a(override, "Billing override value was set by a license tester.");
                    billing.T(billingType, result, BillingLogReason.LICENSE_TESTER_BILLING_OVERRIDE);
                    callback.resultConsumer.accept(result);
                } else {
                    callback.fallback.run();
                }
                return;
            }
            case 1: {
                // Stores secondary as the source's value; branch 4 later reads it from a source of
                // the same type.
                EntrySource holder = (EntrySource) primary;
                holder.value = secondary;
                return;
            }
            case 2: {
                // The session goes to the library first, then to the complete callback; a callback
                // exception is logged with its stack trace and not rethrown, so the running thread
                // carries on.
                FfmpegResult result = (FfmpegResult) primary;
                FFmpegKitConfig.b(result);
                SessionCallback completeCallback = (SessionCallback) secondary;
                // Null when the session had no completion callback, since the one-argument
                // constructor copies session.completeCallback here.
                if (completeCallback != null) {
                    try {
                        completeCallback.onComplete(result);
                    } catch (Exception e3) {
                        Log.e("ffmpeg-kit", "Exception thrown inside session complete callback.".concat(Log.getStackTraceString(e3)));
                    }
                }
                int maxSessions = FFmpegKitConfig.a;
                return;
            }
            case 3: {
                CPackageInstallerService host = (CPackageInstallerService) secondary;
                // The session is removed by its id while holding the monitor of the sessions
                // collection.
                synchronized(host.sessions) {
                    int key = ((CPackageInstallerSession)primary).sessionId;
                    host.sessions.remove(key);
                    return;
                }
            }
            case 4: {
                ArrayList list = (ArrayList) primary;
                int size = list.size();
                // Each pending entry gets the source's current value stored on it and is then
                // dispatched with its own dispatchState.
                for (int i = 0; i < size; i++) {
                    PendingEntry entry = (PendingEntry) list.get(i);
                    Object value = ((EntrySource)secondary).value;
                    entry.value = value;
                    entry.dispatchPendingValue(entry.dispatchState, value);
                }
                return;
            }
            case 5: {
                WarmupHolder holder = (WarmupHolder) secondary;
                holder.callback.onWarmupCompleted((Bundle) primary);
                return;
            }
            case 6: {
                AnimationHelper helper = (AnimationHelper) secondary;
                ArrayList list = (ArrayList) primary;
                int size = list.size();
                // Each queued holder fades to alpha 1 over addDuration and is added to
                // addAnimations before its animation starts.
                for (int i = 0; i < size; i++) {
                    androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) list.get(i);
                    View itemView = viewHolder.itemView;
                    ViewPropertyAnimator animator = itemView.animate();
                    helper.addAnimations.add(viewHolder);
                    animator.alpha(1.0F).setDuration(helper.addDuration).setListener(new AddAnimationListener(helper, viewHolder, itemView, animator)).start();
                }
                // The batch is cleared after the loop and then removed from pendingMoves, so a
                // later pass does not animate these holders again.
                list.clear();
                helper.pendingMoves.remove(list);
                return;
            }
            case 7: {
                TaskHolder holder = (TaskHolder) primary;
                // The condition is signalled before any lock is taken; the locks are then taken in
                // the order holder.mutex, then the set's monitor.
                holder.condition.notifyPending();
                synchronized(holder.mutex) {
                    synchronized((GuardedSet)secondary) {
                        // Delivery with code 5 happens only if the set still holds this holder's
                        // key; a failure is rethrown as DeliveryException, which also skips the
                        // refresh below.
                        if (((GuardedSet)secondary).entries.items.contains(new EntryKey(((TaskHolder)primary), HelperUtils.emptyKeyA))) {
                            GuardedSet set = (GuardedSet)secondary;
                            try {
                                ((TaskHolder)primary).deliver(set.target, 5);
                            } catch (Throwable e) {
                                throw new DeliveryException(e);
                            }
                        }
                        ((GuardedSet)secondary).refresh();
                    }
                }
                return;
            }
            case 8: {
                FileTransferReceiverActivity activity = (FileTransferReceiverActivity) secondary;
                // Switches the receiver screen from waiting to transfer; the device line shows the
                // connected label followed by the sender address in parentheses.
                activity.binding.llWaitSender.setVisibility(View.GONE);
                String addr = (String) primary;
                activity.binding.tvDevice.setText(activity.getResources().getString(R.string.connected) + "(" + addr + ")");
                activity.binding.llTransfer.setVisibility(View.VISIBLE);
                return;
            }
            case 9: {
                SingletonHolder nw = SingletonHolder.getInstance();
                nw.getClass();
                // Sets the singleton flag, marks the shared state ready, unregisters primary as a
                // draw listener on secondary's view, and clears the pending list.
                DoubleBits.checkMainThread();
                nw.flag.set(true);
                ((DrawListenerHolder)secondary).state.ready = true;
                ViewTreeObserver observer = ((DrawListenerHolder)secondary).view.getViewTreeObserver();
                DrawListenerHolder listener = (DrawListenerHolder) primary;
                observer.removeOnDrawListener(listener);
                ((DrawListenerHolder)secondary).state.pending.clear();
                return;
            }
            case 10: {
                releaseExpiredBindings();
                return;
            }
            case 11: {
                JsBridge2 bridge = (JsBridge2) secondary;
                Activity activity = bridge.activity;
                // The loading indicator is hidden only while the activity is neither finishing nor
                // destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    AppLogger.hideLoading();
                }
                // A blank primary leaves rewardType null; otherwise a fixed tag string is used.
                String rewardType = PathUtils.isBlank((String)primary) ? null : "#ZL#";
                JiFenWebViewActivity host = bridge.activity;
                TaggedHolder2 callback = new TaggedHolder2(this, rewardType, (byte)10);
                // While a load is in flight the request is dropped, and the callback never runs.
                // A preloaded ad less than an hour old is reused, else one is loaded (6 s timeout).
                EmbraveAdsUtil.loadAndShowRewarded(host, null);
                return;
            }
            case 12: {
                // Drains a serial queue on the current thread: runs primary, logs any exception so
                // one failing task does not stop the rest, then polls the next task until the
                // queue is empty.
                int i = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable)primary).run();
                        } catch (Throwable t) {
                            ToastUtil.logThrowable(SequentialExecutorTag.tag, t);
                        }
                        Runnable next = ((SerialTaskQueue)secondary).poll();
                        if (next == null) {
                            return;
                        }
                        primary = next;
                        // After 16 tasks in a row, hand the rest back to the executor
                        if (++i >= 16) {
                            SerialTaskQueue queue = (SerialTaskQueue)secondary;
                            // Only a successful tryAcquire reschedules this runnable and frees the
                            // thread; otherwise draining continues here, and since i stays at or
                            // above 16 the check repeats after every later task.
                            if (AppConstants.tryAcquire(queue.executor, queue)) {
                                AppConstants.scheduleNext(((SerialTaskQueue)secondary).executor, ((SerialTaskQueue)secondary), this);
                                return;
                            }
                        }
                    }
                } catch (Throwable t) {
                    // A throwable that escapes, e.g. from poll or scheduling, decrements
                    // runningWorkers under the queue lock before it is rethrown.
                    SerialTaskQueue queue = (SerialTaskQueue)secondary;
                    synchronized(queue.lock) {
                        SerialTaskQueue.runningWorkers.decrementAndGet(queue);
                    }
                    throw t;
                }
            }
            case 13: {
                NavigationTask navTask = (NavigationTask) secondary;
                // handleApkIntent runs first on every call, and search mode is switched off
                // whenever the banner is shown.
                MainActivity activity = (MainActivity) navTask.host;
                activity.handleApkIntent(activity.getIntent());
                if (activity.binding.bannerView.isShown()) {
                    activity.setSearchMode(false);
                }
                // The loaded list is applied, saved and shown only when requestId equals
                // removedCount and no installs are pending; otherwise the result is discarded.
                if (navTask.requestId == activity.removedCount && activity.pendingInstalls.get() <= 0) {
                    activity.appList = (ArrayList) primary;
                    activity.saveAppOrder();
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    activity.appAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 14: {
                BackgroundTask result = (BackgroundTask)secondary;
                String url = (String) primary;
                // Writes primary into the TextView held as the task's third argument.
                TextView tvWidth = (TextView)result.thirdArg;
                tvWidth.setText(url);
                return;
            }
            case 15: {
                Context context = (Context)secondary;
                ActivityRouter callback = (ActivityRouter)primary;
                // Fetches the package list, passes each entry name to cacheIfMissing, then runs
                // the downloader when the router is enabled and a downloader exists; any Exception
                // quietly ends the task.
                try {
                    ActivityRouter cache = ResUpdateUtil.cache;
                    ArrayList pkgList = callback.fetchPackageList(new SharedState(context, (byte)14));
                    int s = pkgList.size();
                    for (int i = 0; i < s; i++) {
                        PackageEntry entry = (PackageEntry) pkgList.get(i);
                        entry.toString();
                        ResUpdateUtil.cacheIfMissing(context, entry.name);
                    }
                    if (callback.enabled) {
                        PlaybackTask task = ResUpdateUtil.downloader;
                        if (task != null) {
                            task.run();
                        }
                    }
                } catch (Exception e4) {
                    return;
                }
                return;
            }
            case 16: {
                FailureHolder holder = (FailureHolder) secondary;
                // Hands the Exception in primary to the holder's failure callback.
                holder.callback.onFailure((Exception) primary);
                return;
            }
            case 17: {
                EventTarget target = (EventTarget) secondary;
                target.handle((EventPayload) primary);
                return;
            }
            case 18: {
                SplashHolder holder = (SplashHolder) secondary;
                CPlugSplashActivity activity = holder.activity;
                android.content.Intent intent = (android.content.Intent) primary;
                // overridePendingTransition must follow startActivity to apply the slide to that
                // transition; the splash is finished last.
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                activity.finish();
                return;
            }
            case 19: {
                MultiRoleHolder2 holder = (MultiRoleHolder2) secondary;
                VipBillingListener listener = (VipBillingListener) holder.target;
                Pair pair = (Pair) primary;
                TextView widthText = listener.activity.binding.widthText;
                // pair.first goes into the width text, then the badge, monthly prices and pay
                // button are refreshed in that order, re-reading listener.activity before each
                // call.
                widthText.setText((CharSequence) pair.first);
                SubVipActivity activity = listener.activity;
                activity.updateBadge();
                activity = listener.activity;
                activity.updatePerMonthPrices();
                activity = listener.activity;
                activity.refreshPayButton();
                return;
            }
            case 20: {
                ScopeGuard guard = (ScopeGuard) secondary;
                try {
                    Runnable innerRunnable = (Runnable) primary;
                    innerRunnable.run();
                } finally {
                    guard.release();
                }
                return;
            }
            case 21: {
                JsBridge bridge = (JsBridge) secondary;
                DialogHolder.openBrowser(bridge.activity, (String)primary);
                return;
            }
            case 22: {
                SettableFuture future = (SettableFuture) primary;
                WorkForegroundRunnable foregroundRunnable = (WorkForegroundRunnable) secondary;
                future.set(foregroundRunnable.worker.getForegroundInfoAsync());
                return;
            }
            case 23: {
                MessageDispatcher dispatcher = (MessageDispatcher) secondary;
                // prepare runs before the handler is read; with no handler the payload is dropped,
                // and otherwise it is sent as message 107.
                MessageDispatcher.prepare(dispatcher);
                if (MessageDispatcher.getHandler(dispatcher) != null) {
                    ResultPayload payload = (ResultPayload) primary;
                    MessageDispatcher.getHandler(dispatcher).obtainMessage(107, payload).sendToTarget();
                }
                return;
            }
            case 24: {
                OverlayRequest request = (OverlayRequest) primary;
                OverlayHolder holder = (OverlayHolder) request.holder;
                // Removes the overlay keyed by the string in secondary from the holder reached
                // through the request.
                holder.overlays.remove((String)secondary);
                return;
            }
            case 25: {
                SharedState state = (SharedState)primary;
                PendingEvent event = (PendingEvent) secondary;
                String tag = ArraySearch.TAG;
                ((SurfaceCallback)state.extra).playerView.listeners.add(event);
                return;
            }
            case 26: {
                bindToService();
                return;
            }
            case 27: {
                FeatureFlag featureFlag = AdConfigKeys.clearcutEnabled;
                boolean enabled = (Boolean)zzba.zzc().a(featureFlag);
                Context ctx2 = (Context)secondary;
                GservicesLoader loader = (GservicesLoader)primary;
                // Only when the flag reads true is the logger loaded dynamically and initialized
                // with a wrapped context; registered is set only after init returns, and load or
                // remote failures are logged and leave it unchanged.
                if (enabled) {
                    try {
                        loader.context = (ClearcutLogger)zzs.zza(ctx2, "com.google.android.gms.ads.clearcut.DynamiteClearcutLogger", RoleDispatcher.roleSixteen);
                        ObjectWrapperUtil wrapper = new ObjectWrapperUtil(ctx2);
                        ((ClearcutLoggerImpl)loader.context).init(wrapper);
                        loader.registered = true;
                    } catch (zzr | RemoteException | NullPointerException e5) {
                        zzo.zzd("Cannot dynamite load clearcut");
                    }
                }
                return;
            }
            case 28: {
                WebViewHolder holder = (WebViewHolder) primary;
                String s5 = (String) secondary;
                AdWebView webview = holder.webView;
                String mimeType = "text/html";
                // The HTML in secondary is loaded as UTF-8 text only when the holder has a web
                // view; otherwise nothing happens.
                if (webview != null) {
                    holder.webView.loadData(s5, mimeType, "UTF-8");
                    return;
                }
                return;
            }
            default: {
                // Every taskType without its own case lands here, so primary must then be an
                // AdOverlayInfoParcel and secondary a zzbyy.
                zzt.zzb();
                AdOverlayInfoParcel p = (AdOverlayInfoParcel) primary;
                zzn.zza(((zzbyy)secondary).a, p, true, null);
                return;
            }
        }
    }

    // Releases wake locks of binders whose entries have been idle for over a minute
    private final void releaseExpiredBindings() {
        ArrayList<IBinder> keysToRemove = new ArrayList<>();
        // Despite its name this is a cutoff one minute back: at 200000 ms it is 140000, so an
        // entry stamped 130000 is released and one stamped 150000 is kept; 0 marks an entry
        // already released and is skipped.
        long now = System.currentTimeMillis() - 60000L;
        // Keys are collected under the map lock, but the release calls below run outside it, so
        // the lock is not held during those invocations.
        synchronized(((PowerServiceHook)secondary).workSourceMap) {
            for (Map.Entry<IBinder, Long> entry : ((Map<IBinder, Long>) ((PowerServiceHook)secondary).workSourceMap).entrySet()) {
                if (entry.getValue() != 0L && entry.getValue() < now) {
                    keysToRemove.add(entry.getKey());
                }
            }
        }
        int count = keysToRemove.size();
        for (int i = 0; i < count; i++) {
            Object[] args = new Object[2];
            args[0] = keysToRemove.get(i);
            MethodInvoker releaseMethod = WakeLockHelper.releaseWakeLock;
            IInterface lock = (IInterface) primary;
            // Each release is invoked on the primary interface with the binder and the flag value
            // 32.
            args[1] = 32;
            releaseMethod.invoke(lock, args);
        }
        // Released entries are reset to 0 rather than removed, so they stay in the map but are
        // skipped on the next pass.
        synchronized(((PowerServiceHook)secondary).workSourceMap) {
            for (IBinder key : keysToRemove) {
                ((PowerServiceHook)secondary).workSourceMap.put(key, 0L);
            }
        }
        PowerServiceHook registry = (PowerServiceHook)secondary;
        // Pending checks are removed before reposting, leaving at most one queued on this handler;
        // while loggingEnabled is set, no new check is scheduled.
        registry.handler.removeCallbacks(registry.powerHelper);
        PowerServiceHook registry2 = (PowerServiceHook)secondary;
        if (!registry2.loggingEnabled) {
            registry2.handler.postDelayed(registry2.powerHelper, 60000L);
        }
    }

    /**
     * Runs action at once when a service is connected and no bind is in progress, queues it while
     * a bind is in progress, and otherwise queues it and starts a bind.
     */
    private final void bindToService() {
        CallbackManager callbackManager = (CallbackManager)primary;
        Runnable action = (Runnable)secondary;
        CallbackManager manager = (CallbackManager)primary;
        if ((IInterface)manager.service != null || ((CallbackManager)primary).binding) {
            // A bind still in progress takes precedence, so the action waits in pending even if
            // service is already set.
            if (callbackManager.binding) {
                if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                    Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                }
                ArrayList pending = callbackManager.pending;
                synchronized(pending) {
                    callbackManager.pending.add(action);
                }
            } else {
                action.run();
            }
        } else {
            if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
            }
            ArrayList pending = manager.pending;
            synchronized(pending) {
                manager.pending.add(action);
            }
            CallbackManager newManager = (CallbackManager)primary;
            // binding is set before bindService, so a call arriving during the bind queues its
            // action instead of starting a second bind.
            ServiceConnectionImpl connection = new ServiceConnectionImpl((CallbackManager)primary, (byte)0);
            newManager.connection = connection;
            ((CallbackManager)primary).binding = true;
            Context context = (Context)((CallbackManager)primary).context;
            android.content.Intent intent = (android.content.Intent)((CallbackManager)primary).intent;
            // BIND_AUTO_CREATE creates the service as needed; if bindService returns false,
            // binding is reset and every queued action, this one included, is discarded without
            // running.
            if (!context.bindService(intent, connection, Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE)) {
                if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                    Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                }
                ((CallbackManager)primary).binding = false;
                ArrayList cleaned = ((CallbackManager)primary).pending;
                synchronized(cleaned) {
                    ((CallbackManager)primary).pending.clear();
                    return;
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (taskType) {
            case 0: {
                // For type 0, builds a labelled string from the class's simple name with the
                // billing callback appended as one value node; other types use Object's default.
                ExecutorHolder2 holder = new ExecutorHolder2(TaskRunnable.class.getSimpleName(), (byte)29);
                BillingCallback callback = (BillingCallback) secondary;
                ExtractorOutput2 nodeClass = (ExtractorOutput2) holder.tail;
                ExtractorOutput2 newNode = new ExtractorOutput2((byte)11, false);
                nodeClass.next = newNode;
                holder.tail = newNode;
                newNode.value = callback;
                return holder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Sets primary to the session and secondary to its completion callback, for branch 2.
     */
    public TaskRunnable(FfmpegResult session) {
        this.taskType = 2;
        this.primary = session;
        this.secondary = session.completeCallback;
    }

    /**
     * label is not stored; the router becomes primary and the activity becomes the Context that
     * branch 15 reads from secondary.
     */
    public TaskRunnable(final String label, final ActivityRouter router, final MainActivity activity) {
        this.taskType = 15;
        this.primary = router;
        this.secondary = activity;
    }

    /**
     * Takes secondary before primary; flag is not stored.
     */
    public TaskRunnable(final Object secondary, final Object primary, final boolean flag, final byte taskType) {
        this.taskType = taskType;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Takes primary before secondary, the reverse of the four-argument form.
     */
    public TaskRunnable(final Object primary, final Object secondary, final byte taskType) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
    }
}
