package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.welrovex.chaos.os.CRuntime;

/**
 * Drives the hidden framework PackageParser through reflection. Each override performs the same
 * operation through the V21 or V24 reflection holders, chosen by kind.
 */
public final class PackageParserCompat extends PackageParserBase {
    public Object userState;
    // 0 selects the older parser reflection, anything else the newer one
    public final byte kind;

    public PackageParserCompat(byte kind, int userId, int flags, String apkPath) {
        super(userId, apkPath, flags);
        this.kind = kind;
    }

    @Override // unnamed.PackageParserBase
    public final PackageInfo generatePackageInfo(int flags) {
        switch (this.kind) {
            case 0:
                // The file's lastModified is passed for both time arguments.
                return (PackageInfo) PackageParserReflectV21.generatePackageInfo.invoke(this.parsedPackage, CRuntime.intArray, Integer.valueOf(flags), Long.valueOf(this.apkFile.lastModified()), Long.valueOf(this.apkFile.lastModified()), null, this.userState);
            default:
                return (PackageInfo) PackageParserReflectV24.generatePackageInfo.invoke(this.parsedPackage, CRuntime.intArray, Integer.valueOf(flags), Long.valueOf(this.apkFile.lastModified()), Long.valueOf(this.apkFile.lastModified()), null, this.userState);
        }
    }

    @Override // unnamed.PackageParserBase
    public final void parsePackage() {
        switch (this.kind) {
            case 0:
                {
                    this.parser = PackageParserReflectV21.ctor.newInstance();
                    this.parsedPackage = PackageParserReflectV21.parsePackage.invoke(this.parser, this.apkFile, 1);
                    this.userState = LegacyUserStateFactory.ctor.newInstance();
                    ((Integer) UserHandleReflection.getUserId.invoke(android.os.Process.myUid())).intValue();
                    this.packageName = (String) PackageFieldsReflect.packageName.get(this.parsedPackage);
                    String sharedUserId = (String) PackageFieldsReflect.mSharedUserId.get(this.parsedPackage);
                    return;
                }
            default:
                {
                    this.parser = PackageParserReflectV24.ctor.newInstance();
                    this.parsedPackage = PackageParserReflectV24.parsePackage.invoke(this.parser, this.apkFile, 1);
                    this.userState = PackageParserUserFactory.ctor.newInstance();
                    this.packageName = (String) PackageFieldsReflect.packageName.get(this.parsedPackage);
                    String sharedUserId = (String) PackageFieldsReflect.mSharedUserId.get(this.parsedPackage);
                    return;
                }
        }
    }

    @Override // unnamed.PackageParserBase
    public final void collectCertificates() {
        switch (this.kind) {
            case 0:
                // The older path invokes collectCertificates on the parser instance with flags 0.
                // The newer path passes parsedPackage and TRUE.
                PackageParserReflectV21.collectCertificates.invoke(this.parser, this.parsedPackage, 0);
                return;
            default:
                PackageParserReflectV24.collectCertificatesInternal.invoke(this.parsedPackage, Boolean.TRUE);
                return;
        }
    }

    @Override // unnamed.PackageParserBase
    public final ActivityInfo generateActivityInfo(int flags, Object component) {
        switch (this.kind) {
            case 0:
                // userId comes from the base class and is passed alongside the shared userState.
                return (ActivityInfo) PackageParserReflectV21.generateActivityInfo.invoke(component, Integer.valueOf(flags), this.userState, Integer.valueOf(this.userId));
            default:
                return (ActivityInfo) PackageParserReflectV24.generateActivityInfo.invoke(component, Integer.valueOf(flags), this.userState, Integer.valueOf(this.userId));
        }
    }

    @Override // unnamed.PackageParserBase
    public final ActivityInfo generateReceiverInfo(int flags, Object component) {
        // Receivers go through generateActivityInfo because the framework represents them as
        // ActivityInfo.
        switch (this.kind) {
            case 0:
                return (ActivityInfo) PackageParserReflectV21.generateActivityInfo.invoke(component, Integer.valueOf(flags), this.userState, Integer.valueOf(this.userId));
            default:
                return (ActivityInfo) PackageParserReflectV24.generateActivityInfo.invoke(component, Integer.valueOf(flags), this.userState, Integer.valueOf(this.userId));
        }
    }

    @Override // unnamed.PackageParserBase
    public final ProviderInfo generateProviderInfo(int flags, Object component) {
        switch (this.kind) {
            case 0:
                return (ProviderInfo) PackageParserReflectV21.generateProviderInfo.invoke(component, Integer.valueOf(flags), this.userState, Integer.valueOf(this.userId));
            default:
                return (ProviderInfo) PackageParserReflectV24.generateProviderInfo.invoke(component, Integer.valueOf(flags), this.userState, Integer.valueOf(this.userId));
        }
    }

    @Override // unnamed.PackageParserBase
    public final ServiceInfo generateServiceInfo(int flags, Object component) {
        switch (this.kind) {
            case 0:
                return (ServiceInfo) PackageParserReflectV21.generateServiceInfo.invoke(component, Integer.valueOf(flags), this.userState, Integer.valueOf(this.userId));
            default:
                return (ServiceInfo) PackageParserReflectV24.generateServiceInfo.invoke(component, Integer.valueOf(flags), this.userState, Integer.valueOf(this.userId));
        }
    }

    @Override // unnamed.PackageParserBase
    public final ApplicationInfo generateApplicationInfo(int flags) {
        switch (this.kind) {
            case 0:
                return (ApplicationInfo) PackageParserReflectV21.generateApplicationInfo.invoke(this.parsedPackage, Integer.valueOf(flags), this.userState);
            default:
                return (ApplicationInfo) PackageParserReflectV24.generateApplicationInfo.invoke(this.parsedPackage, Integer.valueOf(flags), this.userState);
        }
    }
}
