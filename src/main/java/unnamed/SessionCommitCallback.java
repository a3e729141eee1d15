package unnamed;

import android.content.Intent;
import android.content.pm.IPackageInstallObserver2;
import android.os.Bundle;

import com.welrovex.chaos.parcel.CPackageInstallerSession;

/** Hears the engine's install of a committed session's APK and finishes the session with its result. */
public final class SessionCommitCallback extends IPackageInstallObserver2.Stub {
    public final CPackageInstallerSession session;

    public SessionCommitCallback(CPackageInstallerSession session) {
        this.session = session;
    }

    @Override
    public void onUserActionRequired(Intent intent) {
        // The engine installs without asking the user, so there is nothing to pass on.
    }

    @Override
    public void onPackageInstalled(String basePackageName, int returnCode, String msg, Bundle extras) {
        session.dispatchSessionFinished(returnCode, msg, extras);
    }
}
