package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * API level checks (each named by what the caller does at that level) and small file, bitmap and
 * duration helpers.
 */
public final class VersionUtils {
    /** As a font callback: the text view a retrieved typeface is set on (null: none). */
    public android.widget.TextView typefaceTarget;

    /** Sets a retrieved typeface on typefaceTarget. */
    public void applyTypeface(android.graphics.Typeface typeface) {
        if (typefaceTarget != null) {
            typefaceTarget.setTypeface(typeface);
        }
    }

    static int sdk() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAtLeastLollipop() { return sdk() >= 21; }
    public static boolean isLollipop() { return sdk() >= 21; }
    public static boolean isAtLeastM() { return sdk() >= 23; }
    public static boolean isMarshmallow() { return sdk() >= 23; }
    public static boolean isAtLeastN() { return sdk() >= 24; }
    public static boolean isNougat() { return sdk() >= 24; }
    public static boolean isAndroidN() { return sdk() >= 24; }
    public static boolean isAtLeastO() { return sdk() >= 26; }
    public static boolean isOreo() { return sdk() >= 26; }
    public static boolean isOreoOrAbove() { return sdk() >= 26; }
    public static boolean isAtLeastP() { return sdk() >= 28; }
    public static boolean isPie() { return sdk() >= 28; }
    public static boolean isAndroidP() { return sdk() >= 28; }
    public static boolean isAndroidY() { return sdk() >= 28; }
    public static boolean isAtLeastQ() { return sdk() >= 29; }
    public static boolean isQ() { return sdk() >= 29; }
    public static boolean isAndroidQ() { return sdk() >= 29; }
    public static boolean isAtLeastR() { return sdk() >= 30; }
    public static boolean isAndroidR() { return sdk() >= 30; }
    public static boolean isNewApi() { return sdk() >= 30; }
    public static boolean isRecentSdk() { return sdk() >= 30; }
    public static boolean isAtLeastS() { return sdk() >= 31; }
    public static boolean isNewerApi() { return sdk() >= 31; }
    public static boolean isAtLeastT() { return sdk() >= 33; }
    public static boolean isAtLeastTiramisu() { return sdk() >= 33; }
    public static boolean isApi33OrLater() { return sdk() >= 33; }
    public static boolean isAtLeastAndroid13() { return sdk() >= 33; }
    public static boolean isAndroidT() { return sdk() >= 33; }
    public static boolean isNewestApi() { return sdk() >= 33; }
    public static boolean isNewVersion() { return sdk() >= 33; }
    public static boolean isAtLeastU() { return sdk() >= 34; }
    public static boolean isAndroidU() { return sdk() >= 34; }
    public static boolean isAndroidV() { return sdk() >= 35; }
    public static boolean isAndroidZ() { return sdk() >= 36; }
    public static boolean isSupported() { return sdk() >= 26; }

    // system service arguments and behaviour by level
    public static boolean allowsComponentLookup() { return sdk() >= 30; }
    public static boolean supportsComponentLookup() { return sdk() >= 30; }
    public static boolean isComponentLookupSupported() { return sdk() >= 30; }
    public static boolean isComponentQuerySupported() { return sdk() >= 30; }
    public static boolean blocksQuery() { return sdk() >= 30; }
    public static boolean allowsExplicitComponent() { return sdk() >= 34; }
    public static boolean forcesExplicitComponent() { return sdk() >= 34; }
    public static boolean allowsExtendedProcessLimit() { return sdk() >= 31; }
    public static boolean blocksReconnect() { return sdk() >= 29; }
    public static boolean hidesConfiguredNetworks() { return sdk() >= 29; }
    public static boolean usesBooleanApResult() { return sdk() >= 26; }
    public static boolean supportsLocalOnlyHotspot() { return sdk() >= 26; }
    public static boolean canCheckNotifications() { return sdk() >= 33; }
    public static boolean hasEnrollApi() { return sdk() >= 28; }
    public static boolean hasPrepareForAuthenticationApi() { return sdk() >= 29; }
    public static boolean hasAuthenticatorCallbackApi() { return sdk() >= 30; }
    public static boolean hasSensorPropertiesApi() { return sdk() >= 31; }
    public static boolean hasFingerprintDetectApi() { return sdk() >= 31; }
    public static boolean hasCallingFeatureArg() { return sdk() >= 30; }
    public static boolean hasFeatureIdArgument() { return sdk() >= 30; }
    public static boolean hasDisplayIdSupport() { return sdk() >= 31; }
    public static boolean hasMultiAbi() { return sdk() >= 21; }
    public static boolean supportsPrimaryCpuAbi() { return sdk() >= 21; }
    public static boolean hasPolicySidecar() { return sdk() >= 33; }
    public static boolean hasPrivateFlags() { return sdk() >= 23; }
    public static boolean needsPrivateFlagsReset() { return sdk() >= 31; }
    public static boolean hasSigningInfo() { return sdk() >= 28; }
    public static boolean hasTaskIdField() { return sdk() >= 29; }
    public static boolean hasVendorToastMethods() { return sdk() >= 30; }
    public static boolean isBundleParcelSafe() { return sdk() >= 33; }
    public static boolean isNewNotificationApi() { return sdk() >= 26; }
    public static boolean isPrimaryLauncher() { return sdk() >= 31; }
    public static boolean isSecondaryLauncher() { return sdk() >= 30; }
    public static boolean keepsCallerUid() { return sdk() >= 26; }
    public static boolean needsApkFix() { return sdk() >= 34; }
    /** True where overlays need no permission (before API 23, which added Settings.canDrawOverlays). */
    public static boolean needsOverlayPermission() { return sdk() < 23; }
    public static boolean needsReceiverCompat() { return sdk() >= 33; }
    public static boolean needsReceiverFlags() { return sdk() >= 33; }
    public static boolean requiresReceiverFlags() { return sdk() >= 33; }
    public static boolean needsUriGrantFlag() { return sdk() >= 24; }
    public static boolean supportsAsyncCanonicalize() { return sdk() >= 30; }
    public static boolean supportsAudioAttributes() { return sdk() >= 21; }
    public static boolean supportsDeviceProtectedStorage() { return sdk() >= 24; }
    public static boolean supportsDocumentLaunchMode() { return sdk() >= 21; }
    public static boolean supportsGmsChannelFilter() { return sdk() >= 26; }
    public static boolean supportsInstantApps() { return sdk() >= 26; }
    public static boolean supportsJobScheduler() { return sdk() >= 21; }
    public static boolean supportsMimeGroups() { return sdk() >= 30; }
    public static boolean supportsNotificationChannels() { return sdk() >= 26; }
    public static boolean supportsOpPackageArg() { return sdk() >= 26; }
    public static boolean supportsPackageArg() { return sdk() >= 26; }
    public static boolean supportsPictureInPicture() { return sdk() >= 26; }
    public static boolean supportsProviderRefresh() { return sdk() >= 26; }
    public static boolean supportsSyncNotedAppOp() { return sdk() >= 30; }
    public static boolean supportsTaskActivities() { return sdk() >= 23; }
    public static boolean useActivityInfoFallback() { return sdk() >= 29; }
    public static boolean useAltFlags() { return sdk() >= 26; }

    public static boolean isVivoDevice() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    public static String getVersionName() {
        try {
            Context context = CRuntime.appContext;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static File childDir(File dir, String name) {
        return new File(dir, name);
    }

    public static File versionFile(String versionId, String name, File dir) {
        return new File(childDir(dir, versionId), name);
    }

    public static File resolveFile(String baseDir, String name, Object root) {
        return new File(new File(String.valueOf(root), baseDir), name);
    }

    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        return file.delete();
    }

    public static boolean writeBytes(File file, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap iconFromDrawable(Drawable drawable) {
        return drawable == null ? null : toBitmap(drawable);
    }

    /** Writes the bitmap as PNG; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) return false;
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The media file's duration in seconds, or null when it can't be read. */
    public static Float parseDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? null : Float.valueOf(Long.parseLong(ms) / 1000f);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    /** A nanosecond duration as the task log shows it, e.g. "  12 ms". */
    public static String formatDuration(long nanos) {
        String s;
        if (nanos <= -999_500_000) s = (nanos - 500_000_000) / 1_000_000_000 + " s ";
        else if (nanos <= -999_500) s = (nanos - 500_000) / 1_000_000 + " ms";
        else if (nanos <= 0) s = (nanos - 500) / 1_000 + " µs";
        else if (nanos < 999_500) s = (nanos + 500) / 1_000 + " µs";
        else if (nanos < 999_500_000) s = (nanos + 500_000) / 1_000_000 + " ms";
        else s = (nanos + 500_000_000) / 1_000_000_000 + " s ";
        return String.format("%6s", s);
    }

    public static void logTask(Object task, Object group, String message) {
        Log.d("TaskRunner", group + " " + message + ": " + task);
    }
}
