/*
 * Implements one package-install session served over the platform's installer-session binder
 * interface, holding its state until the app is installed or the session is abandoned. A client
 * calls open() to mark the session prepared, streams each file through openWrite into a staging
 * directory, then calls commit(), which seals the session and posts message 0 to the session
 * handler. commitLocked then reduces the staged files to a single base.apk and passes its path to
 * the host callback, and dispatchSessionFinished reports the outcome to the observer and the host.
 * The flags, writer list and progress fields are shared across binder threads and guarded by one
 * lock object. Progress shown to the host blends the client's share and the staging share, and is
 * reported only on forced updates or on changes of at least 0.01.
 */
package com.welrovex.chaos.parcel;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.Checksum;
import android.content.pm.DataLoaderParamsParcel;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.IPackageInstallerSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.FileUtils2;
import com.welrovex.chaos.host.pm.CPackageInstallerService;
import unnamed.PipeWriter;
import unnamed.SessionCommitCallback;
import unnamed.SessionHandlerCallback;
import unnamed.InstallSessionException;

/**
 * Calls on the binder interface and calls from the host reach the same instance, so reads and
 * writes of prepared, sealed, destroyed and openWriters go through lock; openCount is atomic and
 * is changed outside the lock.
 */
@SuppressWarnings("unused")
public class CPackageInstallerSession extends IPackageInstallerSession.Stub {

    public final CPackageInstallerService.InternalCallback host;
    public final Handler handler;
    public final Context context;
    public final String callerSharedUid;
    public final int sessionId;
    public final String installerPackageName;
    public final File requestedStagingDir;
    /**
     * Counts open() and commit() calls against close() calls; only the change from 0 to 1 and the
     * drop back to 0 trigger notifyActiveChanged, and any value above 0 makes createSessionInfo
     * report the session active.
     */
    public final AtomicInteger openCount = new AtomicInteger();
    public final Object lock = new Object();

    public float clientProgress = 0f;
    public float stagingProgress = 0f;
    public float displayProgress = 0f;
    /**
     * Starts at -1 so the first unforced report differs from it by at least 0.01 and is always
     * sent.
     */
    public float lastReportedProgress = -1f;
    public boolean prepared = false;
    public boolean sealed = false;
    /**
     * Once set by destroyInternal, commitLocked refuses the session even though sealed is also
     * true.
     */
    public boolean destroyed = false;

    public final String packageName;

    public final CSessionParams params;

    /**
     * Null until getStagingDir() first runs; renameToBaseApk reads this field directly, so
     * getStagingDir() has to be called before it.
     */
    public File stagingDirectory;
    public File baseApk;
    public final ArrayList<File> stagedFiles = new ArrayList<>();
    /**
     * One PipeWriter per openWrite call; commit will not seal while any of them has not finished,
     * and destroyInternal cancels all of them.
     */
    public final ArrayList<PipeWriter> openWriters = new ArrayList<>();

    /**
     * When null, dispatchSessionFinished skips the remote callback and still notifies the host.
     */
    public IPackageInstallObserver2 observer;

    public CPackageInstallerSession(CPackageInstallerService.InternalCallback host, Context context, Looper looper,
                                    int sessionId, String callerSharedUid, String installerPackageName, CSessionParams params,
                                    File stagingDir, boolean prepared, boolean sealed) {
        // The handler callback receives this session, so messages later posted by commit and
        // setPermissionsResult are handled against this instance.
        Handler.Callback callback = new SessionHandlerCallback(this, (byte) 0);
        this.host = host;
        this.handler = new Handler(looper, callback);
        this.context = context;
        this.callerSharedUid = callerSharedUid;
        this.sessionId = sessionId;
        this.params = params;
        this.installerPackageName = installerPackageName;
        this.prepared = prepared;
        this.sealed = sealed;
        this.requestedStagingDir = stagingDir;
        this.packageName = params.appPackageName;
    }

    /**
     * Lazily adopts the requested directory and creates it on first use; when no directory was
     * requested, this returns null every time.
     */
    public final File getStagingDir() {
        synchronized (lock) {
            if (stagingDirectory == null && requestedStagingDir != null) {
                stagingDirectory = requestedStagingDir;
                if (!requestedStagingDir.exists()) {
                    requestedStagingDir.mkdirs();
                }
            }
            return stagingDirectory;
        }
    }

    /**
     * Resets baseApk and stagedFiles, then moves every regular file in the staging directory to
     * base.apk and records it; subdirectories are skipped. An empty or unreadable directory and a
     * directory holding only subdirectories both fail with code 4, under different messages.
     */
    public final void renameToBaseApk() throws InstallSessionException {
        baseApk = null;
        stagedFiles.clear();

        final File[] files = stagingDirectory.listFiles();
        if (files != null && files.length != 0) {
            HashSet<String> names = new HashSet<>();
            for (File file : files) {
                if (!file.isDirectory()) {
                    File target = new File(stagingDirectory, "base.apk");
                    if (!file.equals(target)) {
                        file.renameTo(target);
                    }
                    baseApk = target;
                    stagedFiles.add(target);
                }
            }
            if (baseApk == null) {
                throw new InstallSessionException(4, "Full install must include a base package");
            }
        } else {
            throw new InstallSessionException(4, "No packages staged");
        }
    }

    /**
     * The destroyed check comes first because destroyInternal also sets sealed, so a destroyed
     * session would otherwise pass the sealed check.
     */
    public void commitLocked() throws InstallSessionException {
        try {
            if (destroyed) {
                throw new InstallSessionException(-110, "Session destroyed");
            }
            if (!sealed) {
                throw new InstallSessionException(-110, "Session not sealed");
            }
            // Called for its side effect of setting stagingDirectory, which renameToBaseApk needs.
            if (getStagingDir() != null) {
                stagingDirectory.getAbsolutePath();
            }
            renameToBaseApk();

            // With clientProgress already 1 after commit, this makes the shown progress 0.8 + 0.5
            // × 0.2 = 0.9, and the forced report sends it even if it matches the last value.
            stagingProgress = 0.5f;
            reportProgress(true);

            // hand the staged base APK over to the installer thread
            SessionCommitCallback callback = new SessionCommitCallback(this);
            String apkPath = baseApk.getAbsolutePath();
            host.notifyObserverInstall(packageName, callback, apkPath, installerPackageName);
        } catch (InstallSessionException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A RemoteException from the observer is dropped so that the host is still told the status;
     * returnCode 0 is the only value treated as success.
     */
    public void dispatchSessionFinished(int returnCode, String msg, Bundle extras) {
        try {
            if (observer != null) {
                try {
                    observer.onPackageInstalled(packageName, returnCode, msg, extras);
                } catch (RemoteException ignored) {
                }
            }
            final boolean success = returnCode == 0;
            host.notifyInstallStatus(packageName, returnCode, installerPackageName);
            // Also drops the session 3000 ms after the finish broadcast.
            host.notifySessionFinished(this, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPrepared() {
        synchronized (lock) {
            return prepared;
        }
    }

    public boolean isSealed() {
        synchronized (lock) {
            return sealed;
        }
    }

    /**
     * Writes are allowed only in the window after open() has set prepared and before commit, seal
     * or destroyInternal sets sealed.
     */
    public final void assertWritable(String name) {
        synchronized (lock) {
            if (!prepared) {
                throw new IllegalStateException(name + " before prepared");
            }
            if (sealed) {
                throw new SecurityException(name + " not allowed after commit");
            }
        }
    }

    @Override
    public void abandon() throws RemoteException {
        // The session is destroyed before the finish is dispatched, so any writers are cancelled
        // and the staging files removed before the host hears of it; -115 is the code used here
        // and on permission rejection.
        destroyInternal();
        dispatchSessionFinished(-115, "Session was abandoned", null);
    }

    /**
     * getAndIncrement returns the previous count, so only the opener of an idle session sends the
     * active notification.
     */
    public void open() {
        if (openCount.getAndIncrement() == 0) {
            host.notifyActiveChanged(this, true);
        }

        synchronized (lock) {
            if (!prepared) {
                prepared = true;
            }
        }
    }

    @Override
    public void addClientProgress(float progress) throws RemoteException {
        synchronized (lock) {
            setClientProgress(clientProgress + progress);
        }
    }

    @Override
    public void close() {
        // When the count falls to zero the host is told the session is inactive.
        if (openCount.decrementAndGet() == 0) {
            host.notifyActiveChanged(this, false);
        }
    }

    /**
     * A null receiver throws NullPointerException, which is passed back to the caller along with
     * the open-files SecurityException; other exceptions are only printed.
     */
    public void commit(IntentSender statusReceiver) {
        try {
            statusReceiver = checkNotNull(statusReceiver);

            final boolean wasSealed;
            synchronized (lock) {
                wasSealed = sealed;
                // A session that is already sealed skips the writer check, so committing twice
                // does not throw.
                if (!sealed) {
                    for (PipeWriter writer : openWriters) {
                        if (!writer.finished) {
                            throw new SecurityException("Files still open");
                        }
                    }
                    sealed = true;
                }
                // Client progress is pinned to 1 and reported by force, even when the client never
                // sent progress.
                clientProgress = 1f;
                reportProgress(true);
            }

            // This increment is not paired with a close, so the session keeps reporting active
            // after commit.
            openCount.incrementAndGet();
            host.notifyInstallMessage(packageName, installerPackageName);

            // Message 0 carries an observer wrapper built from the receiver and session id, and
            // the handler callback set up in the constructor receives it.
            Message message = handler.obtainMessage(0, new CPackageInstallerService.CPackageInstallOberver2(context, statusReceiver, sessionId));
            message.sendToTarget();
        } catch (SecurityException | NullPointerException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The transfer flag is ignored; this behaves exactly like the one-argument commit.
     */
    public void commit(IntentSender statusReceiver, boolean forTransferred) {
        commit(statusReceiver);
    }

    // Members of the platform's session interface that this session does not serve: split sessions,
    // incremental data loaders, checksums, transfers and pre-approval are not supported here.
    public android.content.pm.verify.domain.DomainSet preVerifiedDomains;

    @Override
    public void write(String name, long offsetBytes, long lengthBytes, ParcelFileDescriptor fd) {
        throw new UnsupportedOperationException("write");
    }

    @Override
    public void stageViaHardLink(String target) {
        throw new UnsupportedOperationException("stageViaHardLink");
    }

    @Override
    public void requestChecksums(String name, int optional, int required, java.util.List trustedInstallers,
                                 android.content.pm.IOnChecksumsReadyListener onChecksumsReadyListener) {
        throw new UnsupportedOperationException("requestChecksums");
    }

    @Override
    public void transfer(String packageName) {
        throw new UnsupportedOperationException("transfer");
    }

    @Override
    public void seal() {
        synchronized (lock) {
            sealed = true;
        }
    }

    @Override
    public java.util.List<String> fetchPackageNames() {
        ArrayList<String> names = new ArrayList<>();
        if (packageName != null) {
            names.add(packageName);
        }
        return names;
    }

    @Override
    public void addFile(int location, String name, long lengthBytes, byte[] metadata, byte[] signature) {
        throw new UnsupportedOperationException("addFile");
    }

    @Override
    public void removeFile(int location, String name) {
        throw new UnsupportedOperationException("removeFile");
    }

    @Override
    public int[] getChildSessionIds() {
        // Sessions here never have children, so this is always an empty array and the parent id
        // below is always -1.
        return new int[0];
    }

    @Override
    public void addChildSessionId(int sessionId) {
        throw new IllegalStateException("Not a multi package session");
    }

    @Override
    public void removeChildSessionId(int sessionId) {
        throw new IllegalStateException("Not a multi package session");
    }

    @Override
    public int getParentSessionId() {
        return -1;
    }

    @Override
    public void requestUserPreapproval(android.content.pm.PackageInstaller.PreapprovalDetails details, IntentSender statusReceiver) {
        throw new UnsupportedOperationException("requestUserPreapproval");
    }

    @Override
    public boolean isApplicationEnabledSettingPersistent() {
        return false;
    }

    @Override
    public boolean isRequestUpdateOwnership() {
        return false;
    }

    @Override
    public ParcelFileDescriptor getAppMetadataFd() {
        return null;
    }

    @Override
    public void removeAppMetadata() {
    }

    @Override
    public void setPreVerifiedDomains(android.content.pm.verify.domain.DomainSet domains) {
        preVerifiedDomains = domains;
    }

    @Override
    public android.content.pm.verify.domain.DomainSet getPreVerifiedDomains() {
        return preVerifiedDomains;
    }

    @Override
    public DataLoaderParamsParcel getDataLoaderParams() {
        return null;
    }

    @Override
    public void removeSplit(String splitName) throws RemoteException {
    }

    @Override
    public void setChecksums(String name, Checksum[] checksums, byte[] signature) {
    }

    @Override
    public boolean isMultiPackage() {
        return false;
    }

    @Override
    public boolean isStaged() {
        // Reports true for every session.
        return true;
    }

    @Override
    public int getInstallFlags() {
        return 0;
    }

    @Override
    public String[] getNames() throws RemoteException {
        if (getStagingDir() != null) {
            stagingDirectory.getAbsolutePath();
        }
        assertWritable("getNames");
        return getStagingDir().list();
    }

    @Override
    public ParcelFileDescriptor openWrite(String name, long offsetBytes, long lengthBytes) {
        try {
            return openWriteInternal(offsetBytes, lengthBytes, name);
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    /**
     * The writer is registered under the lock before the file is touched, so a concurrent commit
     * sees it and refuses to seal; each failure path removes it again.
     */
    public final ParcelFileDescriptor openWriteInternal(long offsetBytes, long lengthBytes, String name) throws IOException {
        PipeWriter bridge;
        synchronized (lock) {
            assertWritable("openWrite");
            bridge = new PipeWriter();
            openWriters.add(bridge);
        }
        FileDescriptor opened = null;
        try {
            // Accepts only a name that sanitizing leaves unchanged, so "a/b", "..", "" and null
            // are rejected.
            if (!isValidExtFilename(name))
                throw new IllegalArgumentException("Invalid name: " + name);
            final File target;
            target = new File(getStagingDir(), name);
            target.getAbsolutePath();

            final FileDescriptor fd = Os.open(target.getAbsolutePath(),
                    OsConstants.O_CREAT | OsConstants.O_WRONLY, 0644);
            opened = fd;
            // The explicit chmod sets 0644 on the file, since the mode given to open can be
            // narrowed by the process umask.
            Os.chmod(target.getAbsolutePath(), 0644);

            // Reserves lengthBytes from offset 0 when the client declares a size; zero or negative
            // lengths skip the reservation.
            if (lengthBytes > 0) {
                long curLen = Os.fstat(fd).st_size;
                Os.posix_fallocate(fd, 0, lengthBytes);
            }

            if (offsetBytes > 0) {
                target.getAbsolutePath();
                // A positive offset lets a client resume writing partway into an existing file;
                // O_CREAT without O_TRUNC keeps the bytes already written.
                Os.lseek(fd, offsetBytes, OsConstants.SEEK_SET);
            }

            bridge.fileDescriptor = fd;
            // Ownership of the descriptor passes to the bridge here; clearing opened keeps the
            // error path from closing a descriptor the bridge now uses.
            opened = null;
            target.getAbsolutePath();
            bridge.start();
            // The caller receives a duplicate of the bridge's readEnd, not the file descriptor
            // itself.
            return ParcelFileDescriptor.dup(bridge.readEnd);
        } catch (RuntimeException e) {
            synchronized (lock) {
                openWriters.remove(bridge);
            }
            throw e;
        } catch (ErrnoException e) {
            if (opened != null) {
                try {
                    Os.close(opened);
                } catch (ErrnoException ignored) {
                }
            }
            synchronized (lock) {
                openWriters.remove(bridge);
            }
            IOException ioe = new IOException(e.getMessage());
            ioe.initCause(e);
            throw ioe;
        }
    }

    @Override
    public ParcelFileDescriptor openRead(String name) throws RemoteException {
        try {
            return openReadInternal(name);
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    @Override
    public ParcelFileDescriptor openWriteAppMetadata() {
        return null;
    }

    public final ParcelFileDescriptor openReadInternal(String name) throws IOException {
        // Reading is allowed only while the session is writable, the same window as openWrite.
        assertWritable("openRead");
        try {
            if (!isValidExtFilename(name))
                throw new IllegalArgumentException("Invalid name: " + name);
            final File target = new File(getStagingDir(), name);
            target.getAbsolutePath();
            final FileDescriptor fd = Os.open(target.getAbsolutePath(),
                    OsConstants.O_RDONLY, 0);
            try {
                // The caller gets its own duplicate, so the original descriptor is closed in
                // finally on both success and failure.
                return ParcelFileDescriptor.dup(fd);
            } finally {
                Os.close(fd);
            }
        } catch (ErrnoException e) {
            IOException ioe = new IOException(e.getMessage());
            ioe.initCause(e);
            throw ioe;
        }
    }

    @Override
    public void setClientProgress(float cLientProgress) throws RemoteException {
        synchronized (lock) {
            this.clientProgress = cLientProgress;
            reportProgress(cLientProgress == 0.0f);
        }
    }

    /**
     * Client progress maps onto 0 to 0.8 and staging progress onto 0 to 0.2, each part clamped
     * separately. For example, clientProgress 0.5 with staging 0 gives 0.4; a later 0.405 is not
     * sent, but 0.41 is. When byLimit is true the report is always sent, and any exception from
     * the host is only printed.
     */
    public final void reportProgress(boolean byLimit) {
        try {
            // client progress makes up 80% of the total, staging the remaining 20%
            float sessionProgress = 0.8f * clientProgress;
            float sum = stagingProgress * 0.2f;
            sessionProgress = (sessionProgress < 0) ? 0 : ((sessionProgress > 0.8f) ? 0.8f : sessionProgress);
            sum = (sum < 0) ? 0 : ((sum > 0.2f) ? 0.2f : sum);
            displayProgress = sessionProgress + sum;

            boolean preProgress = false;
            if (byLimit) {
                preProgress = true;
            } else if (Math.abs(displayProgress - lastReportedProgress) >= 0.01) {
                preProgress = true;
            }

            if (preProgress) {
                lastReportedProgress = displayProgress;
                host.notifyProgressChanged(this, displayProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a sealed session can receive the decision; acceptance posts an empty message 0 to the
     * handler, and rejection tears the session down the same way abandon does.
     */
    public void setPermissionsResult(boolean accepted) {
        if (!sealed) {
            throw new SecurityException("Must be sealed to accept permissions");
        }
        if (accepted) {
            handler.obtainMessage(0).sendToTarget();
        } else {
            destroyInternal();
            dispatchSessionFinished(-115, "User rejected permissions", null);
        }
    }

    /**
     * Setting sealed makes assertWritable reject any further writes, and each open writer is
     * cancelled under the lock; the directory is deleted outside the lock, and failures are only
     * printed.
     */
    public void destroyInternal() {
        try {
            synchronized (lock) {
                this.sealed = true;
                this.destroyed = true;

                for (PipeWriter writer : openWriters) {
                    writer.cancel();
                }
            }
            if (requestedStagingDir != null) {
                FileUtils2.deleteRecursively(new File(requestedStagingDir.getAbsolutePath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The snapshot is taken under the lock so that sealed, progress and baseApk are read together;
     * resolvedBaseCodePath stays null until renameToBaseApk has run.
     */
    public CSessionInfo createSessionInfo() {
        final CSessionInfo sessionInfo = new CSessionInfo();
        synchronized (lock) {
            sessionInfo.sessionId = sessionId;
            sessionInfo.installerPackageName = installerPackageName;
            sessionInfo.resolvedBaseCodePath = (baseApk != null) ? baseApk.getAbsolutePath()
                    : null;
            sessionInfo.progress = displayProgress;
            sessionInfo.sealed = sealed;
            sessionInfo.active = openCount.get() > 0;

            sessionInfo.mode = params.mode;
            sessionInfo.sizeBytes = params.sizeBytes;
            sessionInfo.appPackageName = params.appPackageName;
            sessionInfo.appIcon = params.appIcon;
            sessionInfo.appLabel = params.appLabel;
        }
        return sessionInfo;
    }

    public static boolean isValidExtFilename(String name) {
        return (name != null) && name.equals(buildValidExtFilename(name));
    }

    /**
     * Empty, "." and ".." become "(invalid)", and NUL and '/' each become '_', so "a/b" becomes
     * "a_b" and fails the equality check in isValidExtFilename.
     */
    public static String buildValidExtFilename(String name) {
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            return "(invalid)";
        }
        final StringBuilder res = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            final char c = name.charAt(i);
            if (c == 0 || c == '/') {
                res.append('_');
            } else {
                res.append(c);
            }
        }
        trimFilename(res, 255);
        return res.toString();
    }

    public static String trimFilename(String str, int maxBytes) {
        final StringBuilder res = new StringBuilder(str);
        trimFilename(res, maxBytes);
        return res.toString();
    }

    /**
     * Over the limit, characters are removed from the middle until the UTF-8 length fits in
     * maxBytes - 3, and then "..." goes in the middle. A 300-character ASCII name loses 48
     * characters to reach 252 bytes and ends at 255.
     */
    public static void trimFilename(StringBuilder res, int maxBytes) {
        byte[] raw = res.toString().getBytes(StandardCharsets.UTF_8);
        if (raw.length > maxBytes) {
            maxBytes -= 3;
            while (raw.length > maxBytes) {
                res.deleteCharAt(res.length() / 2);
                raw = res.toString().getBytes(StandardCharsets.UTF_8);
            }
            res.insert(res.length() / 2, "...");
        }
    }

    /**
     * Throws rather than returns; the declared return type lets callers write throw wrap(e). Only
     * the message is carried over.
     */
    public static RuntimeException wrap(IOException e) {
        throw new IllegalStateException(e.getMessage());
    }

    @NonNull
    public static <T> T checkNotNull(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }

    /**
     * Joins the message and each cause's message with ": ", so "Install" over "copy failed" caused
     * by "ENOSPC" gives "Install: copy failed: ENOSPC"; a null message becomes the text "null".
     */
    public static String getCompleteMessage(String msg, Throwable t) {
        final StringBuilder builder = new StringBuilder();
        if (msg != null) {
            builder.append(msg).append(": ");
        }
        builder.append(t.getMessage());
        while ((t = t.getCause()) != null) {
            builder.append(": ").append(t.getMessage());
        }
        return builder.toString();
    }

    public static String getCompleteMessage(Throwable t) {
        return getCompleteMessage(null, t);
    }
}
