package unnamed;

import android.content.pm.IPackageInstallObserver2;
import android.os.Handler;
import android.os.Message;

import com.welrovex.chaos.parcel.CPackageInstallerSession;

/**
 * The handler of an installer session (kind 0). Message 0 commits the sealed session; its obj, when
 * set, is the observer that gets the result (the commit's status receiver).
 */
public final class SessionHandlerCallback implements Handler.Callback {
    public final CPackageInstallerSession session;
    public final byte kind;

    public SessionHandlerCallback(CPackageInstallerSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        if (msg.obj instanceof IPackageInstallObserver2) {
            session.observer = (IPackageInstallObserver2) msg.obj;
        }
        try {
            session.commitLocked();
        } catch (InstallSessionException e) {
            session.destroyInternal();
            session.dispatchSessionFinished(e.code, CPackageInstallerSession.getCompleteMessage(e), null);
        }
        return true;
    }
}
