package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends WebViewFeatureCheck {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        this.versionPattern = Pattern.compile("");
    }

    @Override
    public final boolean isAlgorithmicDarkeningAllowed() {
        boolean z;
        boolean isAlgorithmicDarkeningAllowed = super.isAlgorithmicDarkeningAllowed();
        if (isAlgorithmicDarkeningAllowed && Build.VERSION.SDK_INT < 29) {
            int i = WebViewPackageHelper.initMarker;
            PackageInfo packageInfo;
            if (Build.VERSION.SDK_INT >= 26) {
                packageInfo = WebView.getCurrentWebViewPackage();
            } else {
                packageInfo = null;
                try {
                    packageInfo = WebViewPackageHelper.getLoadedPackageInfo();
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException unused) {
                }
            }
            if (packageInfo == null) {
                z = false;
            } else {
                Matcher matcher = this.versionPattern.matcher(packageInfo.versionName);
                if (!matcher.find()) {
                    z = false;
                } else if (Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105) {
                    z = true;
                } else {
                    z = false;
                }
            }
            if (z) {
                return true;
            }
            return false;
        }
        return isAlgorithmicDarkeningAllowed;
    }
}
