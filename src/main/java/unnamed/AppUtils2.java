package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;

import java.io.File;

/**
 * Static helpers: the private album's folders and download settings (as DownloadCfg keeps them),
 * the audio service and nullable parcelables.
 */
public final class AppUtils2 {

    /** The HDMI audio state last broadcast: 0 unknown, 1 unplugged, 2 plugged. */
    public static int formatVersion;

    public static File getDownloadDir(Context context) {
        return DownloadCfg.getVideoDir(context);
    }

    public static File getVideoDir(Context context) {
        return DownloadCfg.getVideoDir(context);
    }

    public static File getPhotoDir(Context context) {
        return DownloadCfg.getPhotoDir(context);
    }

    public static boolean isDownloadOnlyWifi() {
        return DownloadCfg.isDownloadOnlyWifi(null);
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** A leading int 0 stands for null, anything else for a value written after it. */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    /** Long.hashCode: the two halves XORed. */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
