/*
 * Runs package-installer sessions for the host as a singleton binder service. Sessions live in a
 * sparse array keyed by random ids, and that array also serves as the lock. Each session reports
 * events through InternalCallback, which either forwards them to CPluginManagerService or queues
 * them on Callbacks. Callbacks is a Handler on a dedicated "PackageInstaller" thread that relays
 * events to registered listeners whose cookie matches the session's callerSharedUid. Commit and
 * uninstall hand the work to CPluginManagerService and report the outcome through IntentSender
 * fill-in intents. A finished session is removed from the array 3 seconds later on the same
 * thread.
 */
package com.welrovex.chaos.host.pm;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welrovex.chaos.host.ICPackageInstaller;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageInstallInfo;
import com.welrovex.chaos.parcel.CPackageInstallerSession;
import com.welrovex.chaos.parcel.CSessionInfo;
import com.welrovex.chaos.parcel.CSessionParams;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CPackageInstallerService extends ICPackageInstaller.Stub {

    /**
     * Adapts the legacy install-observer callbacks into PackageInstaller status broadcasts, sent
     * through the caller's IntentSender and tagged with the session id given at construction.
     */
    public static class CPackageInstallOberver2 extends IPackageInstallObserver2.Stub {

        private final Context context;
        private final int sessionId;
        private final IntentSender sender;

        public CPackageInstallOberver2(Context context, IntentSender sender, int i) {
            this.context = context;
            this.sender = sender;
            this.sessionId = i;
        }

        @Override
        public void onPackageInstalled(String basePackageName, int returnCode, String msg, Bundle extras) {
            final Intent fillIn = new Intent();
            fillIn.putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId);
            // The public status comes from the legacy return code via PackageHelper, while the raw
            // code still travels unchanged as LEGACY_STATUS, so receivers can read either form.
            fillIn.putExtra(PackageInstaller.EXTRA_STATUS, PackageHelper.toResultCode(returnCode));
            fillIn.putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE,
                    PackageHelper.describeInstallResult(returnCode, msg));
            fillIn.putExtra("android.content.pm.extra.LEGACY_STATUS", returnCode);

            // Extras may be null, and the conflicting package name is copied only when it is
            // present and non-empty.
            if (extras != null) {
                final String existing = extras.getString("android.content.pm.extra.FAILURE_EXISTING_PACKAGE");
                if (!TextUtils.isEmpty(existing)) {
                    fillIn.putExtra(PackageInstaller.EXTRA_OTHER_PACKAGE_NAME, existing);
                }
            }

            // A failed send, such as a cancelled sender, is swallowed, so the installer that
            // started the session simply gets no result.
            try {
                sender.sendIntent(context, 0, fillIn, null, null);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }

        @Override
        public void onUserActionRequired(Intent intent) {
            final Intent fillIn = new Intent();
            fillIn.putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId);
            // Wraps the system's confirmation intent in EXTRA_INTENT with
            // STATUS_PENDING_USER_ACTION, so the receiver can launch it to let the user continue
            // the install.
            fillIn.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION);
            fillIn.putExtra(Intent.EXTRA_INTENT, intent);
            try {
                sender.sendIntent(context, 0, fillIn, null, null);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }

    /**
     * SecureRandom keeps new session ids from being predictable from earlier ones.
     */
    private final Random random = new SecureRandom();
    /**
     * Maps session id to CPackageInstallerSession. The raw type forces a cast on every read, and
     * callers synchronize on this array before changing it.
     */
    public final SparseArray sessions = new SparseArray();
    public final InternalCallback internalCallback = new InternalCallback();
    public final Callbacks callbacks;
    /**
     * Shares the installer thread's looper with callbacks, so delayed session removals and
     * listener dispatch run one after another on a single thread.
     */
    public final Handler handler;
    private final HandlerThread handlerThread = new HandlerThread("PackageInstaller");
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile CPackageInstallerService instance;

    /**
     * Sessions receive this object at creation and call it to report progress, state and install
     * results back to the service.
     */
    public class InternalCallback {

        InternalCallback() {
        }

        public void notifyInstallStatus(String basePackageName, int returnCode, String installerPackageName) {
                CPackageInstallInfo info = new CPackageInstallInfo();
                info.packageName = basePackageName;
                info.resultCode = returnCode;
                info.installer = installerPackageName;
                CPluginManagerService.getInstance().onInstallStatus(info);
            }

        public void notifyInstallMessage(String statusMessage, String installerPackageName) {
            CPackageInstallInfo info = new CPackageInstallInfo();
            // The status message travels in the packageName field of CPackageInstallInfo, so the
            // receiving side must read it from there.
            info.packageName = statusMessage;
            info.installer = installerPackageName;
            CPluginManagerService.getInstance().onInstallMessage(info);
        }

        /**
         * Hands an APK path plus the caller's observer to CPluginManagerService, which performs
         * the install and reports back through that observer.
         */
        public void notifyObserverInstall(String sourcePackageName, IPackageInstallObserver2 observer2, String apkPath, String installerPackageName) {
            CPackageInstallInfo info = new CPackageInstallInfo();
            info.packageName = sourcePackageName;
            info.observer2 = observer2;
            info.apkPath = apkPath;
            info.installer = installerPackageName;
            CPluginManagerService.getInstance().installWithObserver(info);
        }

        public void notifySessionCreated(CPackageInstallerSession session) {
            CPluginManagerService.getInstance().onSessionCreated(session);
        }

        public void notifySessionRemoved(CPackageInstallerSession session) {
        }

        public void notifyActiveChanged(CPackageInstallerSession session, boolean active) {
            callbacks.sendSessionActiveChanged(session.sessionId, active, session.callerSharedUid);
        }

        public void notifyBadgingChanged(CPackageInstallerSession session) {
            callbacks.sendSessionBadgingChanged(session.sessionId, session.callerSharedUid);
        }

        public void notifyProgressChanged(CPackageInstallerSession session, float progress) {
            callbacks.sendSessionProgress(session.sessionId, progress, session.callerSharedUid);
        }

        /**
         * The finished event is queued before the removal, and both run on the installer thread.
         * Listeners therefore hear about the finish while the session can still be looked up for 3
         * seconds.
         */
        public void notifySessionFinished(CPackageInstallerSession session, boolean success) {
            callbacks.sendSessionFinished(session.sessionId, success, session.callerSharedUid);
            // Drop the finished session after a short delay
            handler.postDelayed(new RemoveSessionThread(session), 3000);
        }

        /**
         * Despite the name, this is a Runnable posted to handler rather than a thread. It removes
         * the entry by id under the sessions lock.
         */
        class RemoveSessionThread implements Runnable {
            final CPackageInstallerSession session;

            RemoveSessionThread(CPackageInstallerSession session) {
                this.session = session;
            }

            @Override
            public void run() {
                synchronized (sessions) {
                    int sessionId = session.sessionId;
                    sessions.remove(session.sessionId);
                }
            }
        }
    }

    /**
     * Bundles the event's owner uid, session id and a boxed payload: a Boolean for active or
     * finished, a Float for progress, or null otherwise.
     */
    static class CallbackMessage {
        String callerSharedUid;
        int sessionId;
        Object obj;

        public CallbackMessage(String sharedUid, int sessionId, Object obj) {
            this.callerSharedUid = sharedUid;
            this.sessionId = sessionId;
            this.obj = obj;
        }

        @Override
        public String toString() {
            return "CallbackMessage{" +
                    "callerSharedUid='" + callerSharedUid + '\'' +
                    ", sessionId=" + sessionId +
                    ", obj=" + obj +
                    '}';
        }
    }

    /**
     * Ownership is plain string equality on the shared uid. TextUtils.equals treats two nulls as
     * equal.
     */
    private boolean isOwnerOfSession(CPackageInstallerSession session, String callerSharedUid) {
        return TextUtils.equals(callerSharedUid, session.callerSharedUid);
    }

    /**
     * A plain file already sitting at the session path is deleted first so that mkdirs can create
     * a directory there. The result of mkdirs is not checked.
     */
    private File getSessionDir(int sessionId) {
        File sesDir = CEnvironment.getSessionFile(sessionId);
        if (sesDir.isFile()) {
            sesDir.delete();
        }
        if (!sesDir.exists()) {
            sesDir.mkdirs();
        }
        return sesDir;
    }

    /**
     * nextInt(MAX_VALUE - 1) yields 0 to MAX_VALUE - 2, so adding 1 gives ids from 1 to MAX_VALUE
     * - 1, which means 0 is never issued. The loop checks the condition after each try with n
     * going from 0 to 32, which allows 33 attempts before throwing. The caller must hold the
     * sessions lock so that the free id stays free until it is put.
     */
    private int allocateSessionId() {
        int n = 0;
        do {
            final int sessionId = random.nextInt(Integer.MAX_VALUE - 1) + 1;
            if (sessions.get(sessionId) == null) {
                return sessionId;
            }
        } while (n++ < 32);
        throw new IllegalStateException("Failed to allocate session ID");
    }

    public static CPackageInstallerService getInstance() {
        if (instance == null) {
            synchronized (CPackageInstallerService.class) {
                if (instance == null) {
                    instance = new CPackageInstallerService();
                }
            }
        }
        return instance;
    }

    /**
     * The thread must be started before getLooper, because HandlerThread.getLooper returns null
     * for a thread that has not started.
     */
    private CPackageInstallerService() {
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
        callbacks = new Callbacks(handlerThread.getLooper());
    }

    private static class Callbacks extends Handler {
        private static final int MSG_SESSION_CREATED = 1;
        private static final int MSG_SESSION_BADGING_CHANGED = 2;
        private static final int MSG_SESSION_ACTIVE_CHANGED = 3;
        private static final int MSG_SESSION_PROGRESS_CHANGED = 4;
        private static final int MSG_SESSION_FINISHED = 5;

        /**
         * Each listener is registered with the caller's shared uid as its cookie, and
         * handleMessage filters on that cookie.
         */
        private final RemoteCallbackList callbackList = new RemoteCallbackList<IPackageInstallerCallback>();

        public Callbacks(Looper looper) {
            super(looper);
        }

        /**
         * The unboxing casts depend on the payload types chosen by the matching send method. A
         * message code not listed here is ignored.
         */
        private void dispatchCallback(IPackageInstallerCallback callback, int what, CallbackMessage msg)
                throws RemoteException {
            final int sessionId = msg.sessionId;
            if (what == MSG_SESSION_CREATED) {
                callback.onSessionCreated(sessionId);
            } else if (what == MSG_SESSION_BADGING_CHANGED) {
                callback.onSessionBadgingChanged(sessionId);
            } else if (what == MSG_SESSION_ACTIVE_CHANGED) {
                callback.onSessionActiveChanged(sessionId, (boolean) msg.obj);
            } else if (what == MSG_SESSION_PROGRESS_CHANGED) {
                callback.onSessionProgressChanged(sessionId, (float) msg.obj);
            } else if (what == MSG_SESSION_FINISHED) {
                callback.onSessionFinished(sessionId, (boolean) msg.obj);
            }
        }

        public void sendSessionActiveChanged(int sessionId, boolean active, String callerSharedUid) {
            final CallbackMessage callbackMessage = new CallbackMessage(callerSharedUid, sessionId, active);
            obtainMessage(MSG_SESSION_ACTIVE_CHANGED, callbackMessage).sendToTarget();
        }

        public void sendSessionBadgingChanged(int sessionId, String callerSharedUid) {
            final CallbackMessage callbackMessage = new CallbackMessage(callerSharedUid, sessionId, null);
            obtainMessage(MSG_SESSION_BADGING_CHANGED, callbackMessage).sendToTarget();
        }

        public void sendSessionCreated(int sessionId, String callerSharedUid) {
            final CallbackMessage callbackMessage = new CallbackMessage(callerSharedUid, sessionId, null);
            obtainMessage(MSG_SESSION_CREATED, callbackMessage).sendToTarget();
        }

        public void sendSessionFinished(int sessionId, boolean success, String callerSharedUid) {
            final CallbackMessage callbackMessage = new CallbackMessage(callerSharedUid, sessionId, success);
            obtainMessage(MSG_SESSION_FINISHED, callbackMessage).sendToTarget();
        }

        public void sendSessionProgress(int sessionId, float progress, String callerSharedUid) {
            final CallbackMessage callbackMessage = new CallbackMessage(callerSharedUid, sessionId, progress);
            obtainMessage(MSG_SESSION_PROGRESS_CHANGED, callbackMessage).sendToTarget();
        }

        public void registerCallback(IPackageInstallerCallback callback, String callerSharedUid) {
            callbackList.register(callback, callerSharedUid);
        }

        public void unregisterCallback(IPackageInstallerCallback callback) {
            callbackList.unregister(callback);
        }

        /**
         * Runs on the installer thread. beginBroadcast and finishBroadcast must stay paired, or
         * later broadcasts fail. Only listeners registered under the same uid as the session's
         * owner are called. A RemoteException from a dead listener is ignored, so one bad listener
         * does not stop the others.
         */
        @Override
        public void handleMessage(Message msg) {
            CallbackMessage callbackMessage = (CallbackMessage) msg.obj;
            final int n = callbackList.beginBroadcast();
            for (int i = 0; i < n; i++) {
                final IPackageInstallerCallback callback = (IPackageInstallerCallback) callbackList.getBroadcastItem(i);
                final Object broadcastUid = callbackList.getBroadcastCookie(i);

                if (broadcastUid.equals(callbackMessage.callerSharedUid)) {
                    try {
                        dispatchCallback(callback, msg.what, callbackMessage);
                    } catch (RemoteException ignored) {
                    }
                }
            }
            callbackList.finishBroadcast();
        }
    }

    /**
     * Throws for an unknown session or a non-owner. Icons larger than twice the launcher size on
     * either side are scaled to a square of that size. For example, with iconSize 192, a 400x100
     * icon exceeds 384 in width and becomes 192x192, while a 300x300 icon is kept as is. A null
     * icon clears the current one.
     */
    @Override
    public void setSessionIcon(int sessionId, Bitmap icon, String callerSharedUid) {
        synchronized (sessions) {
            CPackageInstallerSession session = (CPackageInstallerSession) sessions.get(sessionId);
            if (session == null || !isOwnerOfSession(session, callerSharedUid)) {
                throw new SecurityException("Caller has no access to session " + sessionId);
            }

            if (icon != null) {
                ActivityManager am = (ActivityManager) CRuntime.context.getSystemService(Context.ACTIVITY_SERVICE);
                int iconSize = am.getLauncherLargeIconSize();
                if ((icon.getWidth() > iconSize * 2) || (icon.getHeight() > iconSize * 2)) {
                    icon = Bitmap.createScaledBitmap(icon, iconSize, iconSize, true);
                }
            }

            session.params.appIcon = icon;
            // Setting this to -1 marks the icon as supplied in memory, as opposed to loaded from a
            // file with a timestamp.
            session.params.appIconLastModified = -1;
            internalCallback.notifyBadgingChanged(session);
        }
    }

    @Override
    public void registerCallback(IPackageInstallerCallback callback, String callerSharedUid) {
        callbacks.registerCallback(callback, callerSharedUid);
    }

    /**
     * Returns a snapshot SessionInfo for every live session, including sessions finished less than
     * 3 seconds ago, with no ownership filter.
     */
    @Override
    public List getAllSessions() {
        final List<CSessionInfo> result = new ArrayList<>();
        synchronized (sessions) {
            for (int i = 0; i < sessions.size(); i++) {
                final CPackageInstallerSession session = (CPackageInstallerSession) sessions.valueAt(i);

                result.add(session.createSessionInfo());
            }
        }
        return result;
    }

    /**
     * Checks ownership and opens the session under the lock, then returns the session object
     * itself, which serves as the IPackageInstallerSession binder.
     */
    @Override
    public IPackageInstallerSession openSession(int sessionId, String callerSharedUid) {
        CPackageInstallerSession session;
        synchronized (sessions) {
            session = (CPackageInstallerSession) sessions.get(sessionId);
            if (session == null || !isOwnerOfSession(session, callerSharedUid)) {
                throw new SecurityException("Caller has no access to session " + sessionId);
            }
            session.open();
        }
        final CSessionInfo info = session.createSessionInfo();
        return session;
    }

    /**
     * Has no ownership check. An unknown id returns silently, and otherwise the flag is passed to
     * the session as a permission result.
     */
    @Override
    public void setSessionEnabled(int sessionId, boolean enabled) {
        synchronized (sessions) {
            final CPackageInstallerSession session = (CPackageInstallerSession) sessions.get(sessionId);
            if (session == null) {
                return;
            }
            session.setPermissionsResult(enabled);
        }
    }

    @Override
    public void unregisterCallback(IPackageInstallerCallback callback) {
        callbacks.unregisterCallback(callback);
    }

    /**
     * Matches sessions whose installerPackageName equals the string passed in, so callers must
     * pass the installer package name here.
     */
    @Override
    public List getSessionsForPackage(String callerSharedUid) {
        List<CSessionInfo> result = new ArrayList<>();
        synchronized (sessions) {
            for (int i = 0; i < sessions.size(); i++) {
                final CPackageInstallerSession session = (CPackageInstallerSession) sessions.valueAt(i);
                if (TextUtils.equals(session.installerPackageName, callerSharedUid)) {
                    result.add(session.createSessionInfo());
                }
            }
        }
        int size = sessions.size();

        final Object[] arr = result.toArray();
        final String arrStr = Arrays.toString(arr);
        return result;
    }

    @Override
    public void updateSessionInfo(int sessionId, String appLabel, String callerSharedUid) {
        synchronized (sessions) {
            final CPackageInstallerSession session;
            session = (CPackageInstallerSession) sessions.get(sessionId);
            if (session == null || !isOwnerOfSession(session, callerSharedUid)) {
                throw new SecurityException("Caller has no access to session " + sessionId);
            }
            session.params.appLabel = appLabel;
            internalCallback.notifyBadgingChanged(session);
        }
    }

    /**
     * Does not consult the session map. checkSessionInstall decides whether installation proceeds,
     * and a false from it skips installSessionPackage and reports failure. The status, message and
     * legacy code are then derived from that single boolean through PackageHelper.
     */
    @Override
    public void commitSession(int sessionId, String packageName, IntentSender statusReceiver) {
        boolean isInstall = true;
        // 安装应用
        isInstall = CPluginManagerService.getInstance().checkSessionInstall(sessionId, packageName);
        if (isInstall) {
            isInstall = CPluginManagerService.getInstance().installSessionPackage(sessionId, packageName);
        }

        // Send the result to the status receiver
        if (statusReceiver != null) {
            final Intent fillIn = new Intent();
            boolean success = isInstall;
            fillIn.putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, packageName);
            fillIn.putExtra(PackageInstaller.EXTRA_STATUS, PackageHelper.booleanToInverseInt(success));
            fillIn.putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, PackageHelper.describeDeleteResult(success));
            fillIn.putExtra("android.content.pm.extra.LEGACY_STATUS", PackageHelper.booleanToSign(success));
            try {
                statusReceiver.sendIntent(CRuntime.context, 0, fillIn, null, null);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }

    /**
     * Follows the same pattern as commit: CPluginManagerService deletes the package for the given
     * user, and the boolean outcome is turned into status extras. A null receiver means no report
     * is sent.
     */
    @Override
    public void uninstall(int userId, String packageName, IntentSender statusReceiver) {
        boolean success = CPluginManagerService.getInstance().deletePackage(userId, packageName);

        // Send the result to the status receiver
        if (statusReceiver != null) {
            final Intent fillIn = new Intent();
            fillIn.putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, packageName);
            fillIn.putExtra(PackageInstaller.EXTRA_STATUS, PackageHelper.booleanToInverseInt(success));
            fillIn.putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, PackageHelper.describeDeleteResult(success));
            fillIn.putExtra("android.content.pm.extra.LEGACY_STATUS", PackageHelper.booleanToSign(success));
            try {
                statusReceiver.sendIntent(CRuntime.context, 0, fillIn, null, null);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }

    /**
     * Only MODE_FULL_INSTALL is accepted, and any other mode throws before the caller's params are
     * touched.
     */
    @Override
    public int createSession(CSessionParams params, String installerPackageName, String callerSharedUid) {
        // session mode 检查
        int modPars = params.mode;
        if (params.mode != PackageInstaller.SessionParams.MODE_FULL_INSTALL) {
            throw new IllegalArgumentException("Invalid install mode: " + params.mode);
        }

        // 修正安装标记，关掉无用标记
        params.installFlags = 0x10;

        final CPackageInstallerSession session;
        int sessionId;
        synchronized (sessions) {
            // create session id
            sessionId = allocateSessionId();

            // The session shares the installer looper and gets its own directory, created or
            // repaired by getSessionDir, before it becomes visible in the map.
            session = new CPackageInstallerSession(internalCallback,
                    CRuntime.context, handlerThread.getLooper(), sessionId, callerSharedUid, installerPackageName,
                    params, getSessionDir(sessionId), false, false);
            sessions.put(sessionId, session);
        }

        // The created event is sent after the lock is released. Listeners with a matching uid may
        // therefore receive it after the caller already holds the returned id.
        callbacks.sendSessionCreated(session.sessionId, callerSharedUid);
        return sessionId;
    }

    /**
     * Throws for an unknown session or a non-owner, otherwise abandons it under the lock. What
     * abandon does with the directory and the map entry depends on the session class.
     */
    @Override
    public void abandonSession(int sessionId, String callerSharedUid) throws RemoteException {
        synchronized (sessions) {
            final CPackageInstallerSession session = (CPackageInstallerSession) sessions.get(sessionId);
            if (session == null || !isOwnerOfSession(session, callerSharedUid)) {
                throw new SecurityException("Caller has no access to session " + sessionId);
            }
            session.abandon();
        }
    }

    /**
     * Has no ownership check. Returns null for an unknown id or a session already removed after
     * finishing.
     */
    @Override
    public CSessionInfo getSessionInfo(int sessionId) {
        synchronized (sessions) {
            final CPackageInstallerSession session = (CPackageInstallerSession) sessions.get(sessionId);
            return session != null ? session.createSessionInfo() : null;
        }
    }
}
