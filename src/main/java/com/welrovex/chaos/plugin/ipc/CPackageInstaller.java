/*
 * Forwards package-installer calls made inside a cloned app to an installer service reached
 * through the base class. Calls that create or change a session pass the clone's engine user id as
 * the owner. Session lists arrive as CSessionInfo, are converted to PackageInstaller.SessionInfo,
 * and are wrapped in a ParceledListSlice built by reflection, the type the platform installer
 * returns for session lists. Failures are printed and turned into an empty list, null, -1 or no
 * effect, except that createSession rethrows IllegalArgumentException. The last three methods
 * delegate to the update and query methods above them.
 */
package com.welrovex.chaos.plugin.ipc;

import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;

import com.welrovex.chaos.host.ICPackageInstaller;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CSessionInfo;
import com.welrovex.chaos.parcel.CSessionParams;

import java.util.ArrayList;
import java.util.List;

import ref.android.content.pm.ParceledListSliceJBMR2;

public class CPackageInstaller extends CManagerBase<ICPackageInstaller> {

    private static volatile CPackageInstaller sInstance;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static CPackageInstaller get() {
        if (sInstance == null) {
            synchronized (CPackageInstaller.class) {
                if (sInstance == null) {
                    sInstance = new CPackageInstaller();
                }
            }
        }
        return sInstance;
    }

    public CPackageInstaller() {
        super(ServiceProvider.PACKAGE_INSTALLER_SERVICE);
    }

    public void abandonSession(int i) {
        try {
            getService().abandonSession(i, callerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A request the installer rejects throws IllegalArgumentException. Returns -1 when the call
     * fails.
     */
    public int createSession(PackageInstaller.SessionParams sessionParams, String installPackageName) {
        try {
            // The platform SessionParams is converted into the CSessionParams parcel the service
            // takes.
            return getService().createSession(CSessionParams.fromSessionParams(sessionParams), installPackageName, callerId());
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Always returns a list slice. Sessions converted before an exception are kept, so the result
     * can be partial, and a null reply from the service yields an empty list.
     */
    public Object getAllSessions() {
        ArrayList<PackageInstaller.SessionInfo> oriInfos = new ArrayList<PackageInstaller.SessionInfo>();
        try {
            List<CSessionInfo> sessions = getService().getAllSessions();
            for (CSessionInfo info : sessions) {
                oriInfos.add(info.toSessionInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ParceledListSliceJBMR2.ctor.newInstance(oriInfos);
    }

    /**
     * Same conversion and failure handling as getAllSessions, limited to the sessions the service
     * reports for packageName.
     */
    public Object getMySessions(String packageName) {
        List<PackageInstaller.SessionInfo> oriInfos = new ArrayList<PackageInstaller.SessionInfo>();
        try {
            List<CSessionInfo> sessions = getService().getSessionsForPackage(packageName);
            for (CSessionInfo info : sessions) {
                oriInfos.add(info.toSessionInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ParceledListSliceJBMR2.ctor.newInstance(oriInfos);
    }

    /**
     * null when the service has no such session or the call fails.
     */
    public PackageInstaller.SessionInfo getSessionInfo(int sessionId) {
        try {
            CSessionInfo sf = getService().getSessionInfo(sessionId);
            if (sf != null) {
                return sf.toSessionInfo();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public IPackageInstallerSession openSession(int sessionId) {

        try {
            return getService().openSession(sessionId, callerId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void registerCallback(IPackageInstallerCallback callback2) {
        try {
            getService().registerCallback(callback2, callerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The boolean is forwarded as the session's enabled state.
     */
    public void setPermissionsResult(int sessionId, boolean transferred) {
        try {
            getService().setSessionEnabled(sessionId, transferred);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the userId passed in rather than callerId().
     */
    public void uninstall(int userId, String packageName, IntentSender target) {
        try {
            getService().uninstall(userId, packageName, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterCallback(IPackageInstallerCallback callback) {
        try {
            getService().unregisterCallback(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSessionAppIcon(int sessionId, Bitmap appIcon) {
        try {
            getService().setSessionIcon(sessionId, appIcon, callerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSessionAppLabel(int sessionId, String appLabel) {
        try {
            getService().updateSessionInfo(sessionId, appLabel, callerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The engine user of this clone, as the owner name the installer service keeps per session.
    private static String callerId() {
        return String.valueOf(CRuntime.userId);
    }

    public Object getSessionsForPackage(String packageName) {
        return getMySessions(packageName);
    }

    public void setSessionIcon(int sessionId, Bitmap appIcon) {
        updateSessionAppIcon(sessionId, appIcon);
    }

    public void setSessionAppName(int sessionId, String appLabel) {
        updateSessionAppLabel(sessionId, appLabel);
    }
}
