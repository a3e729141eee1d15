/*
 * Carries an APK install request and its result between processes as a Parcelable: the APK path,
 * the installer, up to two install observers (sent as binders), and the result code and package
 * name once the install ends. The two nested wrappers stand in for a caller's observer. When the
 * installer reports back, each passes the result to that observer with a mapped code. It then
 * writes the package name and the raw code into the shared info object and hands it to
 * CPackageManagerService.onPackageInstallResult.
 */
package com.welrovex.chaos.parcel;

import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.IPackageInstallObserver2;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.welrovex.chaos.host.pm.CPackageManagerService;
import com.welrovex.chaos.host.pm.PackageHelper;

/**
 * Fields are public and are filled in by the wrappers after the install, so one instance goes from
 * request to result.
 */
public class CPackageInstallInfo implements Parcelable {

    public int resultCode;
    public String apkPath;
    public String packageName;
    public String installer;

    public IPackageInstallObserver observer;
    public IPackageInstallObserver2 observer2;

    @Override
    public String toString() {
        return "CPackageInstallInfo{" +
                "resultCode=" + resultCode +
                ", apkPath='" + apkPath + '\'' +
                ", packageName='" + packageName + '\'' +
                ", installer='" + installer + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apkPath);

        // A 0/1 flag comes before each optional binder so the reader knows whether a binder
        // follows; a null observer writes only the flag.
        if (observer == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeStrongBinder(observer.asBinder());
        }

        if (observer2 == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeStrongBinder(observer2.asBinder());
        }

        // These three follow the binders; the Parcel constructor must read every field in exactly
        // this order, or later fields get the wrong values.
        dest.writeString(installer);
        dest.writeInt(resultCode);
        dest.writeString(packageName);
    }

    public CPackageInstallInfo() {
    }

    /**
     * Mirrors writeToParcel step for step; adding a field means adding it at the same position in
     * both.
     */
    public CPackageInstallInfo(Parcel in) {
        apkPath = in.readString();
        // Flag 1 means a binder follows, which asInterface turns into a callable observer; any
        // other flag leaves the observer null.
        if (in.readInt() == 1) {
            observer = IPackageInstallObserver.Stub.asInterface(in.readStrongBinder());
        } else {
            observer = null;
        }
        if (in.readInt() == 1) {
            observer2 = IPackageInstallObserver2.Stub.asInterface(in.readStrongBinder());
        } else {
            observer2 = null;
        }
        installer = in.readString();
        resultCode = in.readInt();
        packageName = in.readString();
    }

    public static final Creator<CPackageInstallInfo> CREATOR = new Creator<CPackageInstallInfo>() {
        @Override
        public CPackageInstallInfo createFromParcel(Parcel source) {
            return new CPackageInstallInfo(source);
        }

        @Override
        public CPackageInstallInfo[] newArray(int size) {
            return new CPackageInstallInfo[size];
        }
    };

    /**
     * A binder Stub, so it can be handed to the installer in place of the caller's observer.
     */
    public static class IPackageInstallObserverWrapper extends IPackageInstallObserver.Stub {
        private IPackageInstallObserver observer;
        private CPackageInstallInfo installInfo;
        private CPackageManagerService packageManager;

        public IPackageInstallObserverWrapper(IPackageInstallObserver observer, CPackageInstallInfo installInfo, CPackageManagerService packageManager) {
            this.observer = observer;
            this.installInfo = installInfo;
            this.packageManager = packageManager;
        }

        @Override
        public void packageInstalled(String packageName, int returnCode) throws RemoteException {
            if (observer != null) {
                observer.packageInstalled(packageName, PackageHelper.mapInstallCode(returnCode));
            }
            // The fields are set before onPackageInstallResult so the service reads this install's
            // name and code; installInfo is changed in place, so any other holder of it sees them
            // too.
            installInfo.packageName = packageName;
            installInfo.resultCode = returnCode;
            packageManager.onPackageInstallResult(installInfo);
        }
    }

    public static class IPackageInstallObserver2Wrapper extends IPackageInstallObserver2.Stub {
        private IPackageInstallObserver2 observer;
        public CPackageInstallInfo installInfo;
        private CPackageManagerService packageManager;

        public IPackageInstallObserver2Wrapper(IPackageInstallObserver2 observer, CPackageInstallInfo installInfo, CPackageManagerService packageManager) {
            this.observer = observer;
            this.installInfo = installInfo;
            this.packageManager = packageManager;
        }

        @Override
        public void onUserActionRequired(Intent intent) throws RemoteException {
            if (observer != null) {
                observer.onUserActionRequired(intent);
            }
        }

        @Override
        public void onPackageInstalled(String basePackageName, int returnCode, String msg, Bundle extras) throws RemoteException {
            if (observer != null) {
                observer.onPackageInstalled(basePackageName, PackageHelper.mapInstallCode(returnCode), msg, extras);
            }
            installInfo.packageName = basePackageName;
            installInfo.resultCode = returnCode;
            packageManager.onPackageInstallResult(installInfo);
        }
    }
}
