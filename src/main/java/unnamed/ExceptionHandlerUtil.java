package unnamed;

import android.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * What a hooked content provider call does when the real provider fails: failures a caller can
 * live with (the provider died, refused access, or rejected the arguments) are logged and
 * answered with an empty result of the method's return type; others go on to the caller.
 */
public final class ExceptionHandlerUtil {
    private static final String TAG = "ProviderCall";

    private ExceptionHandlerUtil() {
    }

    private static Throwable unwrap(Throwable error) {
        while (error instanceof InvocationTargetException && error.getCause() != null) {
            error = error.getCause();
        }
        return error;
    }

    public static boolean shouldIgnore(Throwable error) {
        Throwable cause = unwrap(error);
        return cause instanceof android.os.DeadObjectException
                || cause instanceof SecurityException
                || cause instanceof IllegalArgumentException
                || cause instanceof IllegalStateException
                || cause instanceof NullPointerException
                || cause instanceof UnsupportedOperationException;
    }

    public static boolean isSuppressible(Throwable error) {
        return shouldIgnore(error);
    }

    public static void report(String where, Throwable error) {
        Log.w(TAG, where, unwrap(error));
    }

    public static void logError(String where, Throwable error) {
        report(where, error);
    }

    /**
     * The empty answer for method: an empty cursor (with the projection's columns, when the call
     * has one), false, zero, or null.
     */
    public static Object emptyResult(Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        if (android.database.Cursor.class.isAssignableFrom(type)) {
            String[] columns = new String[0];
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof String[]) {
                        columns = (String[]) arg;
                        break;
                    }
                }
            }
            return new android.database.MatrixCursor(columns);
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == char.class) {
            return (char) 0;
        }
        return null;
    }

    public static Object defaultResult(Method method, Object[] args) {
        return emptyResult(method, args);
    }
}
