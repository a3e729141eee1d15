/*
 * Parser for the isM branch of CPackageParser.create, calling the hidden PackageParser methods
 * through the PackageParserM ref wrappers. parsePackage sets up the parser, the parsed package, a
 * default PackageUserState and the user id of this process. Every generate* method passes that
 * user state along. Receivers are generated with generateActivityInfo, like activities.
 */
package com.welrovex.chaos.host.pm;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.welrovex.chaos.os.CRuntime;

import ref.android.content.pm.PackageParser;
import ref.android.content.pm.PackageParserM;
import ref.android.os.UserHandle;

public class CPackageParserM extends CPackageParser {

    /**
     * Set in parsePackage, which runs inside the superclass constructor, so these fields have no
     * initialiser.
     */
    Object userState;
    int callingUserId;

    public CPackageParserM(int userId, String path, int parseFlags) {
        super(userId, path, parseFlags);
    }

    @Override
    public PackageInfo generatePackageInfo(int flags) {
        // Package info gets the APK's last-modified time for both timestamp arguments and
        // CRuntime's gids.
        return PackageParserM.generatePackageInfo.invoke(parsedPackage, CRuntime.gids,
                flags, apkFile.lastModified(), apkFile.lastModified(),
                null, userState);
    }

    @Override
    public ApplicationInfo generateApplicationInfo(int flags) {
        return PackageParserM.generateApplicationInfo.invoke(parsedPackage,
                flags, userState);
    }

    @Override
    public ActivityInfo generateActivityInfo(Object cls, int flags) {
        // Component infos are generated for callingUserId, the user id of this process's uid, not
        // for the sandbox userId field.
        return PackageParserM.generateActivityInfo.invoke(cls,
                flags, userState, callingUserId);
    }

    @Override
    public ServiceInfo generateServiceInfo(Object cls, int flags) {
        return PackageParserM.generateServiceInfo.invoke(cls,
                flags, userState, callingUserId);
    }

    @Override
    public ProviderInfo generateProviderInfo(Object cls, int flags) {
        return PackageParserM.generateProviderInfo.invoke(cls,
                flags, userState, callingUserId);
    }

    @Override
    public ActivityInfo generateReceiverInfo(Object cls, int flags) {
        return PackageParserM.generateActivityInfo.invoke(cls,
                flags, userState, callingUserId);
    }


    @Override
    public void collectCertificates(int flags) {
        PackageParserM.collectCertificates.invoke(parser, parsedPackage, flags);
    }

    @Override
    public void parsePackage() {
        parser = PackageParserM.ctor.newInstance();
        parsedPackage = PackageParserM.parsePackage.invoke(parser, apkFile, 1);
        userState = ref.android.content.pm.PackageUserState.ctor.newInstance();
        // Derived from android.os.Process.myUid(), so it is the host process's user, fixed at
        // parse time.
        callingUserId = UserHandle.getUserId.invoke(android.os.Process.myUid()).intValue();
        packageName = PackageParser.Package.packageName.get(parsedPackage);
        sharedUserId = PackageParser.Package.mSharedUserId.get(parsedPackage);
    }
}
