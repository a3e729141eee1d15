/*
 * Helpers for closing resources and changing file modes that report failure instead of throwing.
 */
package com.welrovex.chaos.tools.utils;

import android.system.Os;

import java.io.Closeable;

public class IOUtil {
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    /** Closes an XmlResourceParser (or any parser that has close()). */
    public static void closeParser(Object parser) {
        // A parser that is not AutoCloseable, or is null, is left alone.
        if (parser instanceof AutoCloseable) {
            try {
                ((AutoCloseable) parser).close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The mode is passed to the system call unchanged, so it is normally written in octal, e.g.
     * 0755. A null path or any failure, such as an errno exception, gives false.
     */
    public static boolean chmod(String path, int mode) {
        if (path == null) return false;
        try {
            Os.chmod(path, mode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
