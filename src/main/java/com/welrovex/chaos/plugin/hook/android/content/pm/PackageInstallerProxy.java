/*
 * Intercepts calls on a PackageInstaller binder and answers them from CPackageInstaller.get()
 * instead of the delegate object. addMethodProxies maps each binder method name to a small
 * MethodProxy subclass. Each subclass reads positional entries from args, calls the matching
 * CPackageInstaller operation and stores the outcome with setResult. The handlers keep no fields
 * of their own, so any session state is held behind CPackageInstaller. The session handlers take
 * the int id that CreateSession produced at args[0]; only Uninstall reads arguments at positions
 * that change with the platform version.
 */
package com.welrovex.chaos.plugin.hook.android.content.pm;

import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.PackageInstaller;
import android.content.pm.VersionedPackage;
import android.graphics.Bitmap;
import android.os.IInterface;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.ipc.CPackageInstaller;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

/**
 * Routes each hooked PackageInstaller binder method to CPackageInstaller. Every handler sets a
 * result and returns true, unless CreateSession passes on a rejection to the caller. A session id
 * of -1 is treated as "no session" by the handlers that check it.
 */
public class PackageInstallerProxy extends BinderProxy {

    /**
     * Wraps the given binder interface under the tag "PackageInstaller", the same string
     * getServiceName returns.
     */
    public PackageInstallerProxy(IInterface delegateObj) {
        super(delegateObj, "PackageInstaller");
    }

    @Override
    public String getServiceName() {
        return "PackageInstaller";
    }

    @Override
    public void addMethodProxies() {
        // Keys are the binder method names as plain strings, so each must match the interface
        // method name exactly to be routed to its handler.
        putMethodProxy("createSession", new CreateSession());
        putMethodProxy("getSessionInfo", new GetSessionInfo());
        putMethodProxy("getMySessions", new GetMySessions());
        putMethodProxy("openSession", new OpenSession());
        putMethodProxy("updateSessionAppIcon", new UpdateSessionAppIcon());
        putMethodProxy("updateSessionAppLabel", new UpdateSessionAppLabel());
        putMethodProxy("abandonSession", new AbandonSession());
        putMethodProxy("getAllSessions", new GetAllSessions());
        putMethodProxy("registerCallback", new RegisterCallback());
        putMethodProxy("unregisterCallback", new UnregisterCallback());
        putMethodProxy("setPermissionsResult", new SetPermissionsResult());
        putMethodProxy("uninstall", new Uninstall());
    }

    private static class CreateSession extends MethodProxy {

        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {

            // When CPackageInstaller rejects the request with IllegalArgumentException, the
            // exception is passed on to the caller instead of returning an id.
            int id = -1;

            try {
                // args[0] must be SessionParams and args[1] the installer package name; a wrong
                // type throws ClassCastException, which the catch below does not handle.
                PackageInstaller.SessionParams params = (PackageInstaller.SessionParams) args[0];
                String packageName = (String) args[1];
                id = CPackageInstaller.get().createSession(params, packageName);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                throw e;
            }

            // Reached only when createSession returned normally, so id holds its value and never
            // the -1 initializer.
            setResult(id);
            return true;
        }
    }

    private static class GetSessionInfo extends MethodProxy {

        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {

            // The cast unboxes args[0] and needs an Integer there; an id of -1 yields a null
            // SessionInfo without asking CPackageInstaller.
            int sessionId = (int) args[0];

            if (sessionId == -1) {
                setResult(null);
            } else {
                PackageInstaller.SessionInfo info = CPackageInstaller.get().getSessionInfo(sessionId);
                setResult(info);
            }

            return true;
        }
    }

    private static class GetMySessions extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            String installerPackageName = (String) args[0];
            // The name at args[0] is forwarded as given, and whatever getSessionsForPackage
            // returns becomes the result.
            setResult(CPackageInstaller.get().getSessionsForPackage(installerPackageName));
            return true;
        }
    }

    private static class OpenSession extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {

            int sessionId = (int) args[0];

            // Unlike the other session handlers, an id of -1 is not screened out here and goes
            // straight to openSession.
            setResult(CPackageInstaller.get().openSession(sessionId));
            return true;
        }
    }

    private static class UpdateSessionAppIcon extends MethodProxy {

        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {

            int sessionId = (int) args[0];

            // For id -1 the bitmap is never read and nothing is stored, yet the call still
            // completes with a null result.
            if (sessionId != -1) {
                Bitmap b = (Bitmap) args[1];

                CPackageInstaller.get().setSessionIcon(sessionId, b);
            }

            setResult(null);
            return true;
        }
    }

    private static class UpdateSessionAppLabel extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {

            int sessionId = (int) args[0];

            // The same -1 guard applies: the label is only read and passed on for a real session
            // id.
            if (sessionId != -1) {
                String appLable = (String) args[1];
                CPackageInstaller.get().setSessionAppName(sessionId, appLable);
            }

            setResult(null);
            return true;
        }
    }

    private static class AbandonSession extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {

            int sessionId = (int) args[0];

            if (sessionId != -1) {
                // Abandoning an id of -1 is skipped silently rather than reported as an error.
                CPackageInstaller.get().abandonSession(sessionId);
            }

            setResult(null);
            return true;
        }
    }

    private static class GetAllSessions extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            // No arguments are read; the result is whatever getAllSessions returns, with no
            // filtering in this handler.
            setResult(CPackageInstaller.get().getAllSessions());
            return true;
        }
    }

    private static class RegisterCallback extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            // args[0] is cast to the callback interface, so any other object there throws
            // ClassCastException.
            IPackageInstallerCallback callback = (IPackageInstallerCallback) args[0];
            CPackageInstaller.get().registerCallback(callback);
            setResult(null);
            return true;
        }
    }

    private static class UnregisterCallback extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            IPackageInstallerCallback callback = (IPackageInstallerCallback) args[0];
            CPackageInstaller.get().unregisterCallback(callback);
            setResult(null);
            return true;
        }
    }

    private static class SetPermissionsResult extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {

            int sessionId = (int) args[0];

            if (sessionId != -1) {
                // Unboxes args[1] to a primitive boolean, so a null value there throws
                // NullPointerException.
                boolean b = (Boolean) args[1];
                CPackageInstaller.get().setPermissionsResult(sessionId, b);
            }

            setResult(null);
            return true;
        }
    }

    /**
     * The position of the status receiver and the type of the package argument
     * depend on the platform version.
     */
    private static class Uninstall extends MethodProxy {

        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {

            IntentSender statusReceiver;

            // The two version checks are independent. On Nougat and later the status receiver is
            // args[3], before Nougat args[2]. Only from Oreo on is args[0] a VersionedPackage, so
            // on Nougat but before Oreo args[0] is still a String.
            if (BuildCompat.isNougat()) {
                statusReceiver = (IntentSender) args[3];
            } else {
                statusReceiver = (IntentSender) args[2];
            }

            String packageName;

            if (BuildCompat.isOreo()) {
                VersionedPackage versionedPackage = (VersionedPackage) args[0];
                packageName = versionedPackage.getPackageName();
            } else {
                packageName = (String) args[0];
            }

            // The user scope comes from CRuntime.userId, not from any user id present in args.
            CPackageInstaller.get().uninstall(CRuntime.userId, packageName, statusReceiver);

            setResult(null);
            return true;
        }
    }

}
