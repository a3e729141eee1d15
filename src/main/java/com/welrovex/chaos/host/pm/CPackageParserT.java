/*
 * Parses an APK through the framework's newer PackageParser variant, reached via ref reflection
 * wrappers, and generates public package and component info objects from the parsed package. It
 * differs from the P variant in two ways: its user state comes from
 * FrameworkPackageUserStateDefault, and component calls use the inherited userId instead of one
 * derived from the process uid. parsePackage must be called first, because every generate method
 * reads the parsed package and user state it sets.
 */
package com.welrovex.chaos.host.pm;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.welrovex.chaos.os.CRuntime;

import ref.android.content.pm.PackageParser;
import ref.android.content.pm.PackageParserT;
import ref.android.content.pm.pkg.FrameworkPackageUserStateDefault;

public class CPackageParserT extends CPackageParser {


    /**
     * Default user state, set only by parsePackage and passed to every generate call.
     */
    Object packageUserState;

    public CPackageParserT(int userId, String packageName, int flags) {
        super(userId, packageName, flags);
    }

    @Override
    public void parsePackage() {
        parser = PackageParserT.ctor.newInstance();
        // The parse flags are the constant 1, whatever flags the constructor received.
        parsedPackage = PackageParserT.parsePackage.invoke(parser, apkFile, 1);
        packageUserState = FrameworkPackageUserStateDefault.ctor.newInstance();
        packageName = PackageParser.Package.packageName.get(parsedPackage);
        sharedUserId = PackageParser.Package.mSharedUserId.get(parsedPackage);
    }

    @Override
    public void collectCertificates(int flags) {
        // This variant calls collectCertificatesInternal, always with true; the flags parameter is
        // unused.
        PackageParserT.collectCertificatesInternal.invoke(parsedPackage, true);
    }

    @Override
    public ActivityInfo generateActivityInfo(Object activity, int flags) {
        // The userId passed here is the inherited field, not a value computed from the process
        // uid.
        return PackageParserT.generateActivityInfo.invoke(activity, flags, packageUserState, userId);
    }

    @Override
    public ApplicationInfo generateApplicationInfo(int flags) {
        return PackageParserT.generateApplicationInfo.invoke(parsedPackage, flags, packageUserState);
    }

    @Override
    public PackageInfo generatePackageInfo(int flags) {
        // The file's modification time is reused for both time arguments, with null after them.
        return PackageParserT.generatePackageInfo.invoke(parsedPackage, CRuntime.o, flags, apkFile.lastModified(), apkFile.lastModified(), null, packageUserState);
    }

    @Override
    public ProviderInfo generateProviderInfo(Object provider, int flags) {
        return PackageParserT.generateProviderInfo.invoke(provider, flags, packageUserState, userId);
    }

    @Override
    public ActivityInfo generateReceiverInfo(Object ractivity, int flags) {
        // Receivers are built as ActivityInfo, so this delegates to the same generateActivityInfo
        // handle.
        return PackageParserT.generateActivityInfo.invoke(ractivity, flags, packageUserState, userId);
    }

    @Override
    public ServiceInfo generateServiceInfo(Object service, int flags) {
        return PackageParserT.generateServiceInfo.invoke(service, flags, packageUserState, userId);
    }


}
