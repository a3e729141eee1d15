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

    public static void throwContentLengthMismatch(int i, long j) {
        try {
            throw new IOException("Content-Length (" + j + ") and stream length (" + i + ") disagree");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void throwIllegalStateWithIndex(int i, String str) {
        String str2;
        String str3 = str + i;
        str2 = str3.toString();
        throw new IllegalStateException(str2);
    }

    public static void throwIllegalStateWithCause(Object a, Object b, Object c, Throwable th) {
        String str;
        str = "" + a + b + c;
        throw new IllegalStateException(str, th);
    }

    public static void throwIllegalArgumentWithPair(Object a, Object b, String str) {
        String str2;
        str2 = str + a + " and " + b;
        throw new IllegalArgumentException(str2.toString());
    }

    public static void throwIoWithMessage(Object obj, String str) {
        String str2;
        try {
            str2 = str + obj;
            throw new IOException(str2);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    public static void throwIllegalArgument(String str, Object a, Object b, Object c) {
        String str2;
        str2 = str + a + b + c;
        throw new IllegalArgumentException(str2);
    }

    public static void throwIllegalStateMany(String str, Object a, Object b, Object c, Object d) {
        String str2;
        str2 = str + a + b + c + d;
        throw new IllegalStateException(str2.toString());
    }

    public static void throwIllegalArgumentMany(String str, Object a, Object b, Object c, Object d, Object e) {
        throw new IllegalArgumentException(str + a + b + c + d + e);
    }

    public static void throwWrapped(Throwable th) {
        throw new RuntimeException(th);
    }

    public static void throwIllegalArgumentEmpty() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalStateFromObjects(Object a, Object b, String str) {
        String str2;
        str2 = str + a + b;
        throw new IllegalStateException(str2.toString());
    }

    public static void throwIllegalStateWithValue(Object obj, String str) {
        String str2;
        str2 = str + obj;
        throw new IllegalStateException(str2.toString());
    }

    public static void throwNullPointer(Object a, Object b, String str) {
        throw new NullPointerException(str + a + b);
    }

    public static void throwIllegalArgumentValue(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    public static void throwCustomPair(Object a, Object b, String str) {
        throw new BaseException2(str + a + b);
    }

    public static void throwIllegalStateValue(Object a, String str) {
        String str2;
        str2 = str + a;
        throw new IllegalStateException(str2);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        int i2 = SelectCompressVideoActivity.DEFAULT_TAB_INDEX;
        tab.setText(i == 0 ? R.string.tab_downloaded : R.string.tab_gallery);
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
