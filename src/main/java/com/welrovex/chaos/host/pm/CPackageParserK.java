/*
 * Parser for the oldest platform branch in CPackageParser.create, calling the hidden PackageParser
 * methods through the PackageParserK ref wrappers. parsePackage creates the parser, parses the
 * APK, makes a default PackageUserState and reads the package name and shared user id. Every
 * generate* method passes that user state along. Receivers go through generateActivityInfo, since
 * the parsed receiver objects are activity components.
 */
package com.welrovex.chaos.host.pm;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.welrovex.chaos.os.CRuntime;

import ref.android.content.pm.PackageParser;
import ref.android.content.pm.PackageParserK;
import ref.android.os.UserHandle;

public class CPackageParserK extends CPackageParser {

    /**
     * Set in parsePackage, which runs inside the superclass constructor, so these fields have no
     * initialiser.
     */
    Object userState;
    int callingUserId;

    public CPackageParserK(int userId, String path, int parseFlags) {
        super(userId, path, parseFlags);
    }

    @Override
    public PackageInfo generatePackageInfo(int flags) {
        // Both timestamp arguments use the APK's last-modified time, and the gids come from
        // CRuntime.
        return PackageParserK.generatePackageInfo.invoke(parsedPackage, CRuntime.gids,
                flags, apkFile.lastModified(), apkFile.lastModified(),
                null, userState);
    }

    @Override
    public ApplicationInfo generateApplicationInfo(int flags) {
        return PackageParserK.generateApplicationInfo.invoke(parsedPackage,
                flags, userState);
    }

    @Override
    public ActivityInfo generateActivityInfo(Object cls, int flags) {
        // The component generators here pass the sandbox userId field; callingUserId, derived from
        // this process's uid, is not passed by this class.
        return PackageParserK.generateActivityInfo.invoke(cls,
                flags, userState, userId);
    }

    @Override
    public ServiceInfo generateServiceInfo(Object cls, int flags) {
        return PackageParserK.generateServiceInfo.invoke(cls,
                flags, userState, userId);
    }

    @Override
    public ProviderInfo generateProviderInfo(Object cls, int flags) {
        return PackageParserK.generateProviderInfo.invoke(cls,
                flags, userState, userId);
    }

    @Override
    public ActivityInfo generateReceiverInfo(Object cls, int flags) {
        return PackageParserK.generateActivityInfo.invoke(cls,
                flags, userState, userId);
    }


    @Override
    public void collectCertificates(int flags) {
        PackageParserK.collectCertificates.invoke(parser, parsedPackage, flags);
    }

    @Override
    public void parsePackage() {
        parser = PackageParserK.ctor.newInstance();
        parsedPackage = PackageParserK.parsePackage.invoke(parser, apkFile, 1);
        userState = ref.android.content.pm.PackageUserState.ctor.newInstance();
        callingUserId = UserHandle.getUserId.invoke(android.os.Process.myUid()).intValue();
        packageName = PackageParser.Package.packageName.get(parsedPackage);
        sharedUserId = PackageParser.Package.mSharedUserId.get(parsedPackage);
    }
}
