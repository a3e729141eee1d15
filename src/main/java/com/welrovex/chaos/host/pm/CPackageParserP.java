/*
 * Builds framework package metadata for one APK by calling the hidden PackageParser through
 * reflection handles. parsePackage creates the parser, parses the file and caches a fresh user
 * state and this process's user id. Each generate method then hands those cached values to the
 * matching framework generator.
 */
package com.welrovex.chaos.host.pm;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.welrovex.chaos.os.CRuntime;

import ref.android.content.pm.PackageParser;
import ref.android.content.pm.PackageParserP;
import ref.android.os.UserHandle;

/**
 * Adapts the framework package parser through reflection wrappers. parsePackage must run first,
 * since every other method reads parsedPackage, packageUserState or processUserId.
 */
public class CPackageParserP extends CPackageParser {


    /**
     * Derived from the uid of the running process, not from the userId given to the constructor.
     */
    int processUserId;
    Object packageUserState;

    public CPackageParserP(int userId, String packageName, int flags) {
        super(userId, packageName, flags);
    }


    @Override
    public void parsePackage() {
        parser = PackageParserP.ctor.newInstance();
        parsedPackage = PackageParserP.parsePackage.invoke(parser, apkFile, 1);
        // One default user state is created here and shared by every later generate call.
        packageUserState = ref.android.content.pm.PackageUserState.ctor.newInstance();
        processUserId = UserHandle.getUserId.invoke(android.os.Process.myUid());
        // Both fields are overwritten with values read from the parsed manifest.
        packageName = PackageParser.Package.packageName.get(parsedPackage);
        sharedUserId = PackageParser.Package.mSharedUserId.get(parsedPackage);
    }



    @Override
    public void collectCertificates(int flags) {
        // The flags argument is not used; the parsed package is passed straight through.
        PackageParserP.collectCertificates.invoke(parsedPackage, true);
    }


    @Override
    public ActivityInfo generateActivityInfo(Object activity, int flags) {
        return PackageParserP.generateActivityInfo.invoke(activity, flags, packageUserState, processUserId);
    }

    @Override
    public ApplicationInfo generateApplicationInfo(int flags) {
        return PackageParserP.generateApplicationInfo.invoke(parsedPackage, flags, packageUserState);
    }

    @Override
    public PackageInfo generatePackageInfo(int flags) {
        // Both the install and update times are taken from the APK file's last-modified time.
        return PackageParserP.generatePackageInfo.invoke(parsedPackage, CRuntime.o, flags, apkFile.lastModified(), apkFile.lastModified(), null, packageUserState);
    }

    @Override
    public ProviderInfo generateProviderInfo(Object provider, int flags) {
        return PackageParserP.generateProviderInfo.invoke(provider, flags, packageUserState, processUserId);
    }

    @Override
    public ActivityInfo generateReceiverInfo(Object receiver, int flags) {
        // Receivers go through the same activity generator, so an ActivityInfo comes back.
        return PackageParserP.generateActivityInfo.invoke(receiver, flags, packageUserState, processUserId);
    }

    @Override
    public ServiceInfo generateServiceInfo(Object service, int flags) {
        return PackageParserP.generateServiceInfo.invoke(service, flags, packageUserState, processUserId);
    }
}
