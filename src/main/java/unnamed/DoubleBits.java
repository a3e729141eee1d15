package unnamed;

import android.os.Environment;
import android.os.Looper;

import com.welrovex.chaos.os.CRuntime;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the callbacks an {@link HttpRequest} answers (the response text becomes a value by
 * readBody, then goes to onResult or onError on the main thread), plus static helpers for doubles,
 * threads and asset-pack files.
 */
public abstract class DoubleBits {
    static final long SIGNIFICAND_MASK = 0x000fffffffffffffL;
    static final long IMPLICIT_BIT = SIGNIFICAND_MASK + 1;

    public static boolean isFinite(double d) {
        return Math.getExponent(d) <= Double.MAX_EXPONENT;
    }

    /** The significand of a finite double, with the implicit bit for normal numbers. */
    public static long getSignificand(double d) {
        int exponent = Math.getExponent(d);
        long bits = Double.doubleToRawLongBits(d) & SIGNIFICAND_MASK;
        return exponent == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | IMPLICIT_BIT;
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static void ensureLoaded() {
        checkMainThread();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /** The OBB folder of the host app (contentType is the pack's name and picks no other place). */
    public static File getObbDir(String contentType) {
        return new File(Environment.getExternalStorageDirectory(), "Android/obb/" + CRuntime.packageName);
    }

    /** A package's asset packs are unpacked here before they replace the installed ones. */
    public static File tempDirFor(String pkg) {
        return new File(CRuntime.appContext.getCacheDir(), "assetpacks_tmp/" + pkg);
    }

    /** Puts every file under dir into out, keyed by its path relative to root, as (size, name, MD5). */
    public static void scanPackFiles(File root, File dir, Map out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                scanPackFiles(root, file, out);
            } else {
                String relative = file.getAbsolutePath().substring(root.getAbsolutePath().length() + 1);
                out.put(relative, new TimestampedKey(file.length(), file.getName(), computeFileHash(file)));
            }
        }
    }

    /** The file's MD5 in lower-case hex, or null when it can't be read. */
    public static String computeFileHash(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) digest.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Turns the response text into the value given to onResult: a JSON object. */
    public Object readBody(String body) throws Exception {
        return new JSONObject(body);
    }

    /** For adapters that read the raw response themselves; the text path does not use it. */
    public Object readResult(HttpResponse httpResponse) throws Exception {
        return null;
    }

    public void onResult(Object value) {
        onSuccess(value);
    }

    public void onError(Exception e) {
        onFailure(e);
    }

    public void onError(IOException e) {
        onFailure(e);
    }

    public void onSuccess(Object value) {
        handle(value);
    }

    public void handle(Object value) {
    }

    public void consumeVoid(Object value) {
    }

    public void onFailure(Exception e) {
    }
}
