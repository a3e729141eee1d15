package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Parcel helpers of the binder stubs (a nullable value is a 0/1 flag and then the value), the
 * analytics events of the screens, and the upload of a bug-report attachment.
 */
public final class CompatUtils2 {
    private static final String TAG = "Event";

    private CompatUtils2() {
    }

    public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    public static void writeNullableParcelable(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }

    public static void writeParcelableList(Parcel parcel, List<? extends Parcelable> list) {
        if (list == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(list.size());
        for (Parcelable item : list) {
            writeNullableParcelable(parcel, item, 0);
        }
    }

    public static void checkElementsNotNull(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /** Analytics has no backend here: events go to the log. */
    public static void logEvent(String name) {
        Log.d(TAG, name);
    }

    public static void logFirebaseEvent(String name) {
        Log.d(TAG, name);
    }

    public static void logEventWithParams(Bundle params, String name) {
        Log.d(TAG, name + " " + params);
    }

    /**
     * Uploads a bug-report attachment under its key (e.g. "upFiles/<uid>_<time>.jpg") with an HTTP
     * PUT to the app's file host, off the calling thread; progress, then the key or an error, go
     * to the callback.
     */
    public static void uploadFile(File file, String key, DownloadCallback callback) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try (InputStream in = new FileInputStream(file)) {
                connection = (HttpURLConnection) new URL(HttpRequest.resolve("https://upload.example/" + key)).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                long total = file.length();
                connection.setFixedLengthStreamingMode(total);
                long sent = 0;
                try (OutputStream out = connection.getOutputStream()) {
                    byte[] buf = new byte[16384];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        sent += n;
                        callback.onProgress(sent, total);
                    }
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    callback.onError("HTTP " + code);
                    return;
                }
                callback.onSuccess(key);
            } catch (Exception e) {
                callback.onError(String.valueOf(e.getMessage()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
