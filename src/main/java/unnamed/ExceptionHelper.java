package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.datatransport.TransportRegistrar;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.SelectCompressVideoActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExceptionHelper implements Provider3, ObjectConsumer, Transformer, DatabaseFunction, TabLayoutMediator.TabConfigurationStrategy, Transformer2 {
    public final byte variant;

    public ExceptionHelper(byte b) {
        this.variant = b;
    }

    /** Logs an error of the download code (nothing is thrown). */
    public static void logError(String message) {
        android.util.Log.e("ExceptionHelper", message);
    }

    /** A bad configuration: prefix + owner + separator + value, as IllegalArgumentException. */
    public static void fail(String prefix, Object owner, String separator, Object value) {
        throw new IllegalArgumentException(prefix + owner + separator + value);
    }

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    public static void throwContentLengthMismatch(int streamLength, long contentLength) {
        try {
            throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void throwIllegalStateWithIndex(int index, String prefix) {
        throw new IllegalStateException(prefix + index);
    }

    public static void throwIllegalStateWithCause(Object a, Object b, Object c, Throwable cause) {
        throw new IllegalStateException("" + a + b + c, cause);
    }

    public static void throwIllegalArgumentWithPair(Object a, Object b, String prefix) {
        throw new IllegalArgumentException(prefix + a + " and " + b);
    }

    public static void throwIoWithMessage(Object value, String prefix) {
        try {
            throw new IOException(prefix + value);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwIllegalArgument(String prefix, Object a, Object b, Object c) {
        throw new IllegalArgumentException(prefix + a + b + c);
    }

    public static void throwIllegalStateMany(String prefix, Object a, Object b, Object c, Object d) {
        throw new IllegalStateException(prefix + a + b + c + d);
    }

    public static void throwIllegalArgumentMany(String prefix, Object a, Object b, Object c, Object d, Object e) {
        throw new IllegalArgumentException(prefix + a + b + c + d + e);
    }

    public static void throwWrapped(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwIllegalArgumentEmpty() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalStateFromObjects(Object a, Object b, String prefix) {
        throw new IllegalStateException(prefix + a + b);
    }

    public static void throwIllegalStateWithValue(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void throwNullPointer(Object a, Object b, String prefix) {
        throw new NullPointerException(prefix + a + b);
    }

    public static void throwIllegalArgumentValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void throwCustomPair(Object a, Object b, String prefix) {
        throw new BaseException2(prefix + a + b);
    }

    public static void throwIllegalStateValue(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int i2 = SelectCompressVideoActivity.DEFAULT_TAB_INDEX;
        tab.setText(position == 0 ? R.string.tab_downloaded : R.string.tab_gallery);
    }

    @Override
    public void accept(Object obj) {
        ((FetchPair) obj).secondary.getClass();
    }

    @Override
    public Object applyTo(Object obj) {
        switch (this.variant) {
            case 14:
                List list = (List) obj;
                return null;
            default:
                Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]);
                ArrayList arrayList;
                try {
                    Cursor cursor = rawQuery;
                    arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        ExecutorHolder2 contextBuilder = TransportContexts.builder();
                        contextBuilder.setBackendName(cursor.getString(1));
                        contextBuilder.priority = PriorityCodec.fromValue(cursor.getInt(2));
                        String string = cursor.getString(3);
                        contextBuilder.extras = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(contextBuilder.build());
                    }
                } finally {
                    rawQuery.close();
                }
                return arrayList;
        }
    }

    @Override
    public Object transform(Object input) {
        return transform((AdInfo) input);
    }

    @Override
    public Object transform(AdInfo adInfo) {
        switch (this.variant) {
            case 28:
                return TransportRegistrar.c(adInfo);
            default:
                return TransportRegistrar.b(adInfo);
        }
    }

    @Override
    public Object get() {
        switch (this.variant) {
            case 8:
                try {
                    return Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                } catch (Exception e) {
                    ErrorReporter2.report(e);
                    return null;
                }
            default:
                throw new IllegalStateException();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
