/*
 * Runs one of many unrelated short tasks from a single Runnable, picking the task by the byte
 * opcode so callers can post work to handlers, executors, views or the UI thread without a
 * separate class for each. Each constructor fills the opcode and two untyped argument slots, and
 * run() casts firstArg and secondArg to whatever its case expects, so the constructor used and the
 * argument order must match the opcode. The cases deliver future results, drive Play services
 * error resolution and sign-in, stop an activity by reflection, animate list moves, collect link
 * handlers, update the clone list, evaluate scripts and more. Any opcode without its own case,
 * from 29 upward or negative, reaches the default branch, which delivers a string result. toString
 * gives a custom form only for opcode 0.
 */
package unnamed;

import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.welrovex.chaos.os.CRuntime;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.internal.consent_sdk.zzbx;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.daldato.cloneapp.hide.SplashHide;
import com.daldato.cloneapp.linkopener.LinkOpenerActivity;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OpcodeRunnable implements Runnable {
    /**
     * Fixed at construction and read only by run() and toString(); it alone decides how the two
     * argument slots are interpreted.
     */
    public final byte opcode;
    /**
     * Its type depends on the opcode; a value of the wrong type makes the cast in run() throw
     * ClassCastException.
     */
    public final Object secondArg;
    /**
     * Like secondArg, untyped; each case in run() casts it to the class that case needs.
     */
    public final Object firstArg;

    /**
     * The first argument is stored as secondArg and the second as firstArg. This is the reverse of
     * the four-argument constructor, so check the order before building an instance for an opcode.
     */
    public OpcodeRunnable(Object secondArg, Object firstArg, byte opcode) {
        this.opcode = opcode;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * Always builds opcode 11, whose run() sets the flag to true and then calls signal on the
     * callback; the long argument is not stored.
     */
    public OpcodeRunnable(AtomicBoolean flag, long unused, FailureCallback callback) {
        this.opcode = (byte) 11;
        this.secondArg = flag;
        this.firstArg = callback;
    }

    /**
     * Always builds opcode 20, with the behavior in firstArg and the view in secondArg, so run()
     * can repost this same instance on that view; the boolean is not stored.
     */
    public OpcodeRunnable(SwipeDismissBehavior behavior, View view, boolean stopWhenFailed) {
        this.opcode = (byte) 20;
        this.firstArg = behavior;
        this.secondArg = view;
    }

    /**
     * The arguments become firstArg and secondArg in order. The boolean is not stored.
     */
    public OpcodeRunnable(Object firstArg, Object secondArg, boolean unused, byte opcode) {
        this.opcode = opcode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Every case ends in a return or is the last branch, so no case falls through into the
        // next.
        switch (this.opcode) {
            case 0: {
                FutureCallbackHandler callback = (FutureCallbackHandler) this.firstArg;
                Future future = (Future) this.secondArg;
                Object result;
                // An ExecutionException is unwrapped to its cause before onFailure, so the
                // callback sees the task's own error rather than the wrapper; any other throwable
                // is passed on unchanged.
                try {
                    result = ProtoUtil.getDone(future);
                } catch (ExecutionException ex) {
                    callback.onFailure(ex.getCause());

                    return;

                } catch (Throwable t) {
                    callback.onFailure(t);

                    return;
                }
                // Called outside the try, so an exception thrown while handling the success
                // propagates out of run() instead of being reported through onFailure.
                callback.deliverSuccess(result);

                return;
            }
            case 1: {
                boolean runIt = false;
                // Nothing happens unless the helper's started flag is set; the pending failure is
                // then simply left as it is.
                if (((ResolutionHelper) this.firstArg).started) {
                    PlayConnectionResult connectionResult = ((FailedResolution) this.secondArg).result;

                    // The pending intent is used only when the error code is non-zero and a
                    // resolution exists; for example code 4 with a resolution launches it, while
                    // code 4 without one goes to the dialog and failure paths below.
                    if (connectionResult.errorCode != 0 && connectionResult.resolution != null) {
                        runIt = true;
                    }

                    if (runIt) {
                        ActivityHost ah = ((ResolutionHelper) this.firstArg).mLifecycleFragment;
                        Activity activity = ((ResolutionHelper) this.firstArg).getActivity();
                        PendingIntent pi = connectionResult.resolution;
                        AppConstants.checkNotNull(pi);
                        int    fcid        = ((FailedResolution) this.secondArg).clientId;
                        int    requestCode = 1;
                        // The intent carries the pending intent and the failing client id with
                        // notify_manager false, and is started for result with request code 1
                        // through the lifecycle host rather than the activity itself.
                        Intent intent      = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", pi);
                        intent.putExtra("failing_client_id", fcid);
                        intent.putExtra("notify_manager", false);
                        ah.startActivityForResult(intent, requestCode);

                    } else {
                        Activity activity2 = ((ResolutionHelper) this.firstArg).getActivity();
                        int      errorCode = connectionResult.errorCode;

                        // If the availability object can build a resolution intent for this code,
                        // the error dialog is shown and the helper is passed as its last argument;
                        // no other branch runs then.
                        if (((ResolutionHelper) this.firstArg).apiAvailability.getErrorResolutionIntent(activity2, errorCode, null) != null) {
                            ((ResolutionHelper) this.firstArg).apiAvailability.showErrorDialog(((ResolutionHelper) this.firstArg).getActivity(), ((ResolutionHelper) this.firstArg).mLifecycleFragment, connectionResult.errorCode, (ResolutionHelper) this.firstArg);

                        } else if (connectionResult.errorCode == 18) {
                            // Code 18 gets an indeterminate progress dialog plus a PACKAGE_ADDED
                            // receiver on the application context, which is handed the dialog
                            // through the observer.
                            final Activity     context     = ((ResolutionHelper) this.firstArg).getActivity();
                            final ProgressBar  progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
                            progressBar.setIndeterminate(true);
                            progressBar.setVisibility(View.VISIBLE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setView(progressBar);
                            builder.setMessage(ErrorStrings.getErrorMessage(context, 18));
                            builder.setPositiveButton("", null);
                            AlertDialog dialog = builder.create();
                            ApiAvailability.showDialogFragment(context, dialog, "GooglePlayServicesUpdatingDialog", (ResolutionHelper) this.firstArg);
                            final Context          applicationContext = ((ResolutionHelper) this.firstArg).getActivity().getApplicationContext();
                            final ExtractorOutput2 observer           = new ExtractorOutput2(this, dialog, false, (byte) 17);
                            IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                            intentFilter.addDataScheme("package");
                            PackageAddedReceiver instance = new PackageAddedReceiver(observer);
                            // From API 33 a receiver must declare an export flag, so the
                            // three-argument overload is used; inside this branch the ternary
                            // always yields RECEIVER_EXPORTED.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                applicationContext.registerReceiver(instance, intentFilter, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? 0 : Context.RECEIVER_EXPORTED);
                            } else {
                                applicationContext.registerReceiver(instance, intentFilter);
                            }
                            instance.context = applicationContext;

                            // While the update is still in progress the method returns here,
                            // leaving the dialog showing and the receiver registered.
                            if (ServicesUtil.isUpdating(applicationContext)) {
                                return;
                            }
                            ((ResolutionHelper) this.firstArg).failedResolution.set(null);
                            // Once no update is in progress the failed resolution is cleared
                            // first, message 3 is sent to the manager's handler, the dialog is
                            // dismissed and the receiver is removed.
                            Handler handler = ((ResolutionHelper) this.firstArg).apiManager.handler;
                            Message message = handler.obtainMessage(3);
                            handler.sendMessage(message);

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Unregistering happens under the receiver's lock and only while its
                            // context is non-null, and the context is then nulled, so code that
                            // keeps this rule cannot unregister it twice.
                            synchronized (instance) {
                                Context registered = instance.context;

                                if (registered != null) {

                                    registered.unregisterReceiver(instance);
                                }
                                instance.context = null;
                            }


                        } else {
                            // Remaining codes clear the stored failure and pass the result with
                            // its client id to the manager's handleFailure.
                            int clientId = ((FailedResolution) this.secondArg).clientId;
                            ((ResolutionHelper) this.firstArg).failedResolution.set(null);
                            ((ResolutionHelper) this.firstArg).apiManager.handleFailure(connectionResult, clientId);
                        }
                    }
                }

                return;
            }
            case 2: {
                try {
                    // The three-parameter stop method, which takes a reason string, is preferred
                    // when it was found; otherwise the two-parameter one is used. secondArg is the
                    // receiver object and firstArg the first parameter, and both calls pass false.
                    Method method = ActivityRecreation.performStopWithReason;

                    if (method != null) {
                        method.invoke(this.secondArg, this.firstArg, Boolean.FALSE, "AppCompat recreation");

                    } else {
                        ActivityRecreation.performStop.invoke(this.secondArg, this.firstArg, Boolean.FALSE);
                    }
                } catch (RuntimeException exception) {
                    // Only an exception whose class is exactly RuntimeException and whose message
                    // starts with "Unable to stop" is rethrown; subclasses and other messages are
                    // swallowed.
                    if (exception.getClass() == RuntimeException.class && exception.getMessage() != null
                            && exception.getMessage().startsWith("Unable to stop")) {
                        throw exception;
                    }
                } catch (Throwable e) {
                    // Exceptions thrown inside the invoked method arrive wrapped in
                    // InvocationTargetException, so they land here and are logged rather than
                    // going through the rethrow check above.
                    Throwable throwable = e;
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }

                return;
            }
            case 3: {
                // secondArg holds the callback and firstArg the future it is run with, the reverse
                // of several other cases.
                AccountManagerCallback callback = (AccountManagerCallback) this.secondArg;
                AccountFuture          accountManagerFuture;
                accountManagerFuture = (AccountFuture) this.firstArg;
                callback.run(accountManagerFuture);

                return;
            }
            case 4: {
                TypefaceRequest request = (TypefaceRequest) this.secondArg;
                Typeface typeface = (Typeface) this.firstArg;
                // The target may be null, in which case the typeface is dropped without any
                // callback.
                FontLoadCallback versionUtils = (FontLoadCallback) request.target;

                if (versionUtils != null) {

                    versionUtils.onFontRetrieved(typeface);
                }

                return;
            }
            // The Bundle in secondArg is handed to the holder's callback as the unminimize
            // payload.
            case 5:
                ((MinimizeCallbackHolder) this.firstArg).callback.onUnminimized((Bundle) this.secondArg);

                return;
            case 6: {
                // firstArg is the animator and secondArg one batch of pending moves, each element
                // carrying a view holder and its start and end coordinates.
                ListItemAnimator itemAnimator = (ListItemAnimator) this.firstArg;
                ArrayList arrayList = (ArrayList) this.secondArg;
                int              size       = arrayList.size();
                int              index         = 0;

                while (index < size) {
                    Object item = arrayList.get(index);
                    index++;
                    RecyclerMargins recyclerMargins    = (RecyclerMargins) item;
                    androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = recyclerMargins.helper;
                    int                            fromX             = recyclerMargins.left;
                    int                            fromY             = recyclerMargins.top;
                    int                            toX               = recyclerMargins.right;
                    int                            toY               = recyclerMargins.bottom;
                    View                  view     = viewHolder.itemView;
                    // Deltas are end minus start; for example left 10 and right 40 give deltaX 30,
                    // and an axis whose delta is 0 is not animated at all.
                    int                   deltaX   = toX - fromX;
                    int                   deltaY   = toY - fromY;

                    if (deltaX != 0) {
                        view.animate().translationX(0.0f);
                    }

                    if (deltaY != 0) {
                        view.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator animation = view.animate();
                    // The holder is added to runningMoves before the animation starts, and the
                    // listener receives both deltas and the animator along with the holder.
                    itemAnimator.runningMoves.add(viewHolder);

                    animation.setDuration(itemAnimator.moveDuration).setListener(new MoveAnimationListener(itemAnimator, viewHolder, deltaX, view, deltaY, animation)).start();
                }
                // After every move in the batch has started, the list is emptied and taken out of
                // pendingMoveLists, so the animator no longer holds it as pending.
                arrayList.clear();
                itemAnimator.pendingMoveLists.remove(arrayList);

                return;
            }
            case 7: {
                DelayedScheduleTracker tracker = (DelayedScheduleTracker) this.firstArg;
                WorkSpec info = (WorkSpec) this.secondArg;
                WorkManagerLogger.get().debug(DelayedScheduleTracker.TAG, Formats.concat("Scheduling work ", info.id));
                tracker.scheduler.schedule(new WorkSpec[] {info});

                return;
            }
            case 8: {
                String s = (String) this.secondArg;
                DeviceConfigStore preferences = (DeviceConfigStore) this.firstArg;
                ConditionVariable gate = preferences.tokenGate;

                // Blocking on the previous gate makes each run of this case wait until the earlier
                // submission's gate has been opened, and a fresh closed gate is then installed.
                if (gate != null) {
                    gate.block();
                }
                preferences.tokenGate = new ConditionVariable();
                String storedToken = Prefs.getString("FCM_TOKEN_CACHE");
                String id = TimeZone.getDefault().getID();
                String language = LanguageUtils.getLanguage(CRuntime.appContext);

                AppConfig config = AppConfig.INSTANCE;

                // The config is initialised lazily when it has not been loaded yet.
                if (!config.initialized) {
                    config.ensureInit(CRuntime.appContext);
                }

                // TextUtils.equals treats two nulls as equal, so a null token with no cached value
                // counts as unchanged and opens the gate at once.
                if (!TextUtils.equals(s, storedToken)) {
                    // A changed token is sent with its time zone id and language as the tk, tz and
                    // lan parameters; this case does not open the gate on that path, so the next
                    // run waits until it is opened elsewhere.
                    HttpRequest httpRequest = config.createStatRequest("https://push.example/Server?fn=fcm");
                    Map map = httpRequest.params;
                    map.put("tk", s);
                    map.put("tz", id);
                    map.put("lan", language);
                    httpRequest.enqueue(new SubscriptionCallback(this, language));

                } else {
                    preferences.tokenGate.open();
                }
                return;
            }
            case 9: {
                FileTransferSenderActivity activity3 = (FileTransferSenderActivity) this.firstArg;
                FileTransferSenderBinding binding        = activity3.binding;
                // The title becomes the connected string followed by secondArg in parentheses, for
                // example "Connected(Room1)".
                binding.tvTitle.setText(activity3.getString(R.string.connected) + "(" + (String) this.secondArg + ")");
                activity3.binding.llConnected.setVisibility(View.VISIBLE);
                androidx.fragment.app.FragmentManager manager = activity3.getSupportFragmentManager();
                FileTransferPagerAdapter pagerAdapter = new FileTransferPagerAdapter(activity3, manager);
                activity3.binding.viewPager.setAdapter(pagerAdapter);                // 设置适配器
                // The first tab is selected before the page change listener is set, so that
                // initial selection is not reported through it.
                activity3.selectTab(0);
                activity3.binding.viewPager.setOnPageChangeListener(new ActivityPageChangeListener(activity3, (byte) 2));
                return;
            }
            case 10: {
                ExecutorThreadFactory factory = (ExecutorThreadFactory) this.firstArg;

                // When the factory forbids network use, this thread gets a StrictMode policy that
                // kills the process on any network call before the task runs.
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any throwable from the wrapped task is swallowed; it is logged only when the tag
                // is loggable at level 6, which is Log.ERROR.
                try {
                    ((Runnable) this.secondArg).run();

                } catch (Throwable t) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Throwable throwable2 = t;
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable2);
                    }
                }
                return;
            }
            // The flag is set before signal is called, so code that reads it after being signalled
            // sees true.
            case 11:
                ((AtomicBoolean) this.secondArg).set(true);
                ((FailureCallback) this.firstArg).signal();

                return;
            case 12:
                // The URL in secondArg is opened through the bridge's activity.
                AppUiHelper.openBrowser(((JsBridge2) this.firstArg).activity, (String) this.secondArg);
                return;
            case 13: {
                LinkOpenerActivity activity = (LinkOpenerActivity) this.firstArg;
                String url = (String) this.secondArg;
                PackageManager packageManager = activity.getPackageManager();
                // Both maps are keyed by package name and keep insertion order; resolverApps holds
                // every package that resolves the link, this app included, while chaosApps leaves
                // this app out.
                LinkedHashMap<String, LinkAppInfo> chaosApps = new LinkedHashMap<>();
                LinkedHashMap<String, ResolveInfo> resolverApps = new LinkedHashMap<>();
                Uri uri = Uri.parse(url);
                String[] as = new String[]{"https", "http"};
                for (String scheme : as) {

                    Uri schemeUri = uri.buildUpon().scheme(scheme).build();
                    List<ResolveInfo> list = null;

                    try {
                        // Disabled components are included in the query; a failing query leaves
                        // the list null and that scheme is skipped.
                        list = packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW", schemeUri), PackageManager.MATCH_DISABLED_COMPONENTS);

                    } catch (Exception ignore) {
                    }

                    if (list != null) {
                        for (ResolveInfo info : list) {
                            if (info != null) {
                                ActivityInfo activityInfo = info.activityInfo;

                                if (activityInfo != null) {
                                    String packageName = activityInfo.packageName;

                                    if (!TextUtils.isEmpty(packageName)) {

                                        if (!resolverApps.containsKey(packageName)) resolverApps.put(packageName, info);

                                        if (!activity.getPackageName().equals(packageName) && !chaosApps.containsKey(packageName)) {
                                            CharSequence label = null;
                                            Drawable icon      = null;

                                            // the icon is only loaded when the label could be loaded
                                            try {
                                                label = info.loadLabel(packageManager);

                                                try {
                                                    icon = info.loadIcon(packageManager);

                                                } catch (Exception e) {
                                                }
                                            } catch (Exception e) {
                                            }

                                            // The label is trimmed, and a missing or blank label
                                            // falls back to the package name.
                                            String name = label == null ? "" : label.toString().trim();
                                            if (TextUtils.isEmpty(name)) name = packageName;
                                            chaosApps.put(packageName, new LinkAppInfo(0, packageName, name, packageName, icon, null, null));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // External handlers, all of type 0, are sorted with comparator 17 before being
                // combined.
                ArrayList<LinkAppInfo>               outApps = new ArrayList(chaosApps.values());
                Collections.sort(outApps, new SortComparator((byte) 17));
                ArrayList<LinkAppInfo> chaosInfoApps = new ArrayList();
                // If loading the clone list throws, this labelled block is left, so only external
                // handlers are shown.
                installed: {
                    List<ChaosPlugInfo> list2;
                    try {
                        list2 = ConfigManager.getInstance().loadPackages(true);
                    } catch (Exception e) {
                        break installed;
                    }
                    if (!list2.isEmpty()) {
                        for (ChaosPlugInfo chaosPlugInfo : list2) {
                            // A clone is listed only when its package name is non-empty, its
                            // status is 0, hasType is false and the same package also resolved the
                            // link; it is then type 1 with the component found by the query.
                            if (chaosPlugInfo != null && !TextUtils.isEmpty(chaosPlugInfo.packageName) && chaosPlugInfo.status == 0 && !chaosPlugInfo.hasType) {
                                ResolveInfo resolveInfo = resolverApps.get(chaosPlugInfo.packageName);

                                if (resolveInfo != null && resolveInfo.activityInfo != null) {
                                    String name = TextUtils.isEmpty(chaosPlugInfo.appName) ? chaosPlugInfo.packageName : chaosPlugInfo.appName;
                                    Drawable icon = null;

                                    try {
                                        icon = AppIconLoader.loadIcon(activity, chaosPlugInfo);

                                    } catch (Exception e) {
                                    }

                                    ActivityInfo resInfo = resolveInfo.activityInfo;
                                    chaosInfoApps.add(new LinkAppInfo(1, chaosPlugInfo.packageName, name, chaosPlugInfo.packageName, icon, chaosPlugInfo, new ComponentName(resInfo.packageName, resInfo.name)));
                                }
                            }
                        }
                        Collections.sort(chaosInfoApps, new SortComparator((byte) 18));
                    }
                }
                // Clone entries come first, followed by the external handlers; the combined list
                // is posted to the UI thread together with this runnable.
                ArrayList<LinkAppInfo> combinedApps = new ArrayList(chaosInfoApps);
                combinedApps.addAll(outApps);
                activity.runOnUiThread(new ResultListener(this, combinedApps, false, (byte) 12));
                return;
            }
            case 14: {
                CloneConfig config = (CloneConfig) this.secondArg;
                PendingCloneRequest callback = (PendingCloneRequest) this.firstArg;
                int taskId = callback.taskId;
                AppCloneInfo appInfo2 = callback.appInfo;
                MainActivity activity = callback.activity;
                int index = 0;
                // The search stops at the first entry with status 1 whose userId equals the
                // request's cloneId and whose package matches.
                while (index < activity.appList.size()) {
                    ChaosPlugInfo plugInfo = (ChaosPlugInfo) activity.appList.get(index);

                    if (plugInfo.status == 1 && plugInfo.userId == callback.cloneId && TextUtils.equals(plugInfo.packageName, appInfo2.packageName)) {

                        if (config.resultCode == 0) {
                            // The old key is removed before any field changes, because entryKey is
                            // computed from the entry; the new key is then computed from the
                            // updated fields.
                            ResourceHolder2 holder = ResourceHolder2.getInstance();
                            String fn1 = ResourceHolder2.entryKey(plugInfo);
                            holder.removeEntry(fn1);
                            plugInfo.userId = config.userId;
                            plugInfo.status = 0;
                            plugInfo.appName = config.appName;
                            plugInfo.installTime = config.installTime;
                            ResourceHolder2 holder2 = ResourceHolder2.getInstance();
                            String key = ResourceHolder2.entryKey(plugInfo);
                            holder2.addEntry(plugInfo.webType, key);

                            if (activity.appList.size() > index) {
                                activity.removedCount++;
                                activity.appList.set(index, plugInfo);

                                if (callback.showToast) {
                                    ToastUtil.show(appInfo2.appName + " " + activity.getString(R.string.upgrade_success));
                                }
                                activity.appAdapter.notifyItemChanged(index);
                                activity.updateMatchingApps(plugInfo.type, plugInfo.packageName, plugInfo.hasType);

                                // A taskId of -1 means there is no task to show; otherwise a login
                                // hint is shown and that task is brought to the front.
                                if (taskId != -1) {
                                    ToastUtil.show(activity.getString(R.string.clone_added_please_login));
                                    ((ActivityManager) activity.getSystemService("activity")).moveTaskToFront(taskId, 0);
                                }

                            } else {
                                activity.refreshAppList();
                            }
                        } else {
                            // A non-zero result code removes the pending entry from the list.
                            activity.removedCount++;
                            activity.appList.remove(index);
                            activity.appAdapter.notifyItemRemoved(index);
                            // Rows after the removed one shift up, so their range is refreshed
                            // too; for example removing index 2 from six rows leaves five and
                            // refreshes 3 rows from index 2.
                            activity.appAdapter.notifyItemRangeChanged(index, activity.appList.size() - index);
                        }

                        return;
                    }
                    index++;
                }
                // Reached only when no entry matched, and then the whole adapter is refreshed.
                activity.appAdapter.notifyDataSetChanged();
                return;
            }
            // The consumer is in secondArg and the value it receives in firstArg.
            case 15:
                ((ValueConsumer) this.secondArg).accept(this.firstArg);
                return;
            // The exception in secondArg goes to the connection handler stored as the task's
            // secondary object.
            case 16:
                ((ConnectionHandler) ((DeferredTask) this.firstArg).secondary).onException((Exception) this.secondArg);
                return;
            case 17: {
                BrowserHomeFragment fragment = (BrowserHomeFragment) this.firstArg;
                List                     list3  = (List) this.secondArg;
                // The fragment keeps its own copy of the list, so later changes to the list passed
                // in do not alter what the adapter shows.
                fragment.detectedVideos = new ArrayList(list3);
                fragment.detectVideosAdapter.notifyDataSetChanged();
                return;
            }
            case 18: {
                CompletionLatch closeable = (CompletionLatch) this.secondArg;

                // The latch is released in finally, so it is freed even when the wrapped task
                // throws.
                try {
                    ((Runnable) this.firstArg).run();
                } finally {
                    closeable.release();
                }

                return;
            }
            case 19: {
                // The splash screen starts the intent with a slide transition and then finishes
                // itself.
                SplashHide splash = ((SplashTask) this.firstArg).splash;
                splash.startActivity((Intent) this.secondArg);
                splash.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                splash.finish();

                return;
            }
            case 20: {
                DragHelper dragger    = DragHelper.of((SwipeDismissBehavior) this.firstArg);
                boolean running = false;

                // While the drag helper is still settling, this same runnable is reposted for the
                // next animation frame; the loop ends once settling stops or no helper is found.
                if (dragger != null && dragger.continueSettling()) {
                    running = true;
                }

                if (running) {
                    View view2 = (View) this.secondArg;
                    view2.postOnAnimation(this);
                }
                return;
            }
            case 21: {
                VideoPlayerActivity activity   = (VideoPlayerActivity) ((MediaActionTask) this.firstArg).target;

                // The loading indicator is hidden only while the activity is not finishing, and
                // once loadDone is set nothing else happens.
                if (!activity.isFinishing()) AppLogger.hideLoading();

                if (activity.loadDone) return;
                String path     = (String) this.secondArg;
                Intent intent   = new Intent("ACTION_MEDIA_DELETE");
                intent.putExtra("path", path);
                activity.sendBroadcast(intent);

                if (activity.playlist.size() > 0) {
                    int size   = activity.playlist.size();
                    int index  = activity.currentIndex;
                    // The index is clamped to the last item; for example with 3 items and
                    // currentIndex 3 item 2 plays, while currentIndex 1 plays item 1.
                    activity.playAt(size <= index ? activity.playlist.size() - 1 : index);
                    activity.showPortraitLayout();

                } else {
                    // With an empty playlist nothing is left to play, so the player closes.
                    activity.finish();
                }

                return;
            }
            case 22:
                try {
                    // Any exception while showing the text is printed and not rethrown.
                    ToastUtil.showText(((JsBridge) this.firstArg).activity, (String) this.secondArg);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case 23: {
                RenderSurfaceHost host = (RenderSurfaceHost) this.firstArg;
                // The host is prepared first, and the surface texture is sent as message 111 only
                // when a handler exists.
                RenderSurfaceHost.prepare(host);

                if (RenderSurfaceHost.getHandler(host) != null) {
                    RenderSurfaceHost.getHandler(host).obtainMessage(111, (SurfaceTexture) this.secondArg).sendToTarget();
                }
                return;
            }
            case 24: {
                SignInFlow signInFlow = (SignInFlow) this.firstArg;
                SignInResponse response = (SignInResponse) this.secondArg;
                PlayConnectionResult connectionResult = response.result;

                // Error code 0 on the outer result means sign-in succeeded; the account resolution
                // must then be non-null and carries its own result, which is checked next.
                if (connectionResult.errorCode == 0) {
                    AccountResolution resolution = response.accountResolution;
                    AppConstants.checkNotNull(resolution);
                    connectionResult = resolution.result;
                    if (connectionResult.errorCode == 0) {
                        ConnectionHandler handler = signInFlow.connectionHandler;
                        IBinder iBinder2 = resolution.binder;
                        AccountAccessor accessor;
                        // With a binder, a local implementation is used when queryLocalInterface
                        // returns one, as for a same-process service; otherwise a proxy wraps the
                        // binder.
                        if (iBinder2 == null) {
                            accessor = null;
                        } else {
                            IInterface queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");

                            if (queryLocalInterface instanceof AccountAccessor) {
                                accessor = (AccountAccessor) queryLocalInterface;

                            } else {
                                accessor = new AccountAccessorProxy(iBinder2, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 2);
                            }
                        }
                        Set set = signInFlow.scopes;
                        // The accessor and scopes are stored only when both are non-null, and the
                        // remote service is requested at once only if the handler is already
                        // connected.
                        if (accessor != null && set != null) {
                            handler.accountAccessor = accessor;
                            handler.scopes = set;

                            if (handler.connected) {

                                ((RemoteServiceClient) handler.client).getRemoteService(accessor, set);
                            }

                        } else {
                            // A missing accessor or scope set is reported as a failure with code
                            // 4.
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            handler.onSignInFailed(new PlayConnectionResult(4, null, null));
                        }

                    } else {
                        // Here the client is disconnected and the method returns, so it is not
                        // disconnected a second time below.
                        String valueOf = String.valueOf(connectionResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exception);
                        signInFlow.connectionHandler.onSignInFailed(connectionResult);
                        signInFlow.client.disconnect();

                        return;
                    }
                } else {
                    signInFlow.connectionHandler.onSignInFailed(connectionResult);
                }
                // Every path through this case ends with the sign-in client disconnected.
                signInFlow.client.disconnect();

                return;
            }
            case 25: {
                SharedState sharedState = (SharedState) this.secondArg;
                PlayerEventData eventData = (PlayerEventData) this.firstArg;
                SurfaceCallback surfaceCallback = (SurfaceCallback) sharedState.listener;
                // The event data is wrapped and posted as event 25, and the pending queue is then
                // flushed so listeners get it during this run.
                DispatchAction action = new DispatchAction(eventData, (byte) 24);
                ListenerDispatcher dispatcher = surfaceCallback.playerView.listeners;
                dispatcher.postEvent(25, action);
                dispatcher.flushPending();

                return;
            }
            case 26: {
                View view4              = (View) this.firstArg;
                PendingIntentRegistry registry = (PendingIntentRegistry) this.secondArg;
                Log.i("HsdpLoadingPanel", "hideLoading");

                // The view is removed only while it still has a parent; a RuntimeException from
                // the window manager is logged, not thrown.
                try {
                    if (view4.getParent() != null) {
                        ((WindowManager) registry.windowManager).removeView(view4);
                    }
                } catch (RuntimeException e8) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e8);
                }
                // The stored loading view is cleared whether or not the removal worked.
                registry.loadingView = null;

                return;
            }
            case 27: {
                ContentFetcher fetcher = (ContentFetcher) this.firstArg;
                View view = (View) this.secondArg;

                try {
                    // Every limit on the snapshot comes from the fetcher, so each scan uses that
                    // fetcher's text, word and OCR settings.
                    ContentSnapshot snapshot = new ContentSnapshot(fetcher.maxTextLength, fetcher.maxWordLength, fetcher.maxWords, fetcher.minWordLength, fetcher.hashWords, fetcher.ocrMaxWords, fetcher.ocrMinWords, fetcher.includeOcr);
                    AdContextHolder holder = zzt.zzg();
                    Context context = null;

                    synchronized (holder.lock) {
                        ContextState state = holder.state;
                        if (state != null) {
                            context = state.context;
                        }
                    }

                    // When a context exists and a skip tag is set, a view tagged with that value
                    // under the configured id is not captured.
                    if (context != null && !TextUtils.isEmpty(fetcher.skipTag)) {
                        String tag = (String) view.getTag(context.getResources().getIdentifier((String) zzba.zzc().get(AdConfigKeys.CONTENT_FETCH_TAG_ID), "id", context.getPackageName()));

                        if (tag != null && tag.equals(fetcher.skipTag)) {
                            return;
                        }
                    }
                    // The snapshot is finished after the scan and before its word count is
                    // checked.
                    ViewScanResult result = fetcher.scanView(view, snapshot);
                    snapshot.finish();

                    // A scan with no text and no media adds nothing, and neither does one with no
                    // media and no words.
                    if (!(result.textCount == 0 && result.mediaCount == 0)) {

                        if (result.mediaCount != 0 || snapshot.wordCount != 0) {
                            if (result.mediaCount == 0) {
                                ResolverExtra resolverExtra = fetcher.snapshots;
                                synchronized (resolverExtra.lock) {
                                    // A text-only snapshot already in the queue is not added
                                    // again; contains uses equals, so an equal snapshot counts as
                                    // a duplicate.
                                    if (((LinkedList) resolverExtra.queue).contains(snapshot)) {

                                        return;
                                    }
                                }
                            }
                        } else {

                            return;
                        }
                        // Snapshots with media are always offered, even when an equal one is
                        // already queued.
                        fetcher.snapshots.offer(snapshot);

                        return;
                    }

                } catch (Exception exception2) {
                    // Errors are logged and also passed to the reporter, so they do not escape
                    // run().
                    Exception exception3 = exception2;
                    zzo.zzg("Exception in fetchContentOnUIThread", exception3);
                    zzt.zzh().report("ContentFetchTask.fetchContent", exception3);
                }

                return;
            }
            case 28: {
                zzbx webView = (zzbx) this.secondArg;
                String script = (String) this.firstArg;
                boolean supported;
                // The support check runs once per process under the class lock: an empty function
                // is evaluated, an IllegalStateException marks support as false, and the result is
                // cached in the static field.
                synchronized (Preconditions3.class) {
                    Boolean bool = Preconditions3.evaluateJavascriptSupported;

                    if (bool == null) {
                        try {
                            webView.evaluateJavascript("(function(){})()", null);
                            bool = Boolean.TRUE;
                            Preconditions3.evaluateJavascriptSupported = bool;
                        } catch (IllegalStateException unused) {
                            bool = Boolean.FALSE;
                            Preconditions3.evaluateJavascriptSupported = bool;
                        }
                    }
                    supported = bool.booleanValue();
                }
                // Without script evaluation support the script is run by loading it as a
                // javascript: URL instead.
                if (supported) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl("javascript:".concat(script));
                }
                return;
            }
            default: {
                // The result string is delivered only when the holder still has a host; otherwise
                // it is dropped.
                JsResultHolder holder = (JsResultHolder) this.secondArg;
                String result = (String) this.firstArg;
                AdWebViewHost host = holder.host;
                if (host != null) {
                    host.onResult(result);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only opcode 0 has a custom description; every other opcode uses Object's default.
        if (this.opcode != 0) {
            return super.toString();
        }
        // The description is built from the class's simple name, with a node holding the callback
        // linked after the helper's current tail, and the helper's own toString gives the final
        // text.
        ExecutorHolder2 helper = new ExecutorHolder2(OpcodeRunnable.class.getSimpleName(), (byte) 17);
        FutureCallbackHandler callback = (FutureCallbackHandler) this.firstArg;
        ExtractorOutput2 holder = new ExtractorOutput2((byte) 11, false);
        ((ExtractorOutput2) helper.tail).next = holder;
        // The new node becomes the tail, so the helper's tail points at the callback's node when
        // its text is built.
        helper.tail = holder;
        holder.value = callback;
        return helper.toString();
    }
}
