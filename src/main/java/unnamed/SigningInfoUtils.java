package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SigningInfoUtils {
    public static long getVersionCode(PackageInfo info){
        return info.getLongVersionCode();
    }

    @Nullable
    public static Signature[] getApkContentsSigners(@NonNull SigningInfo signingInfo){
        return signingInfo.getApkContentsSigners();
    }

    @Nullable
    public static Signature[] getSigningCertificateHistory(@NonNull SigningInfo signingInfo){
        return signingInfo.getSigningCertificateHistory();
    }

    public static boolean hasMultipleSigners(@NonNull SigningInfo signingInfo){
        return signingInfo.hasMultipleSigners();
    }

    public static boolean hasSigningCertificate(
            @NonNull PackageManager packageManager,
            @NonNull String packageName,
            @NonNull byte[] certificateBytes,
            int type
    ) {
        return packageManager.hasSigningCertificate(packageName, certificateBytes, type);
    }
}
