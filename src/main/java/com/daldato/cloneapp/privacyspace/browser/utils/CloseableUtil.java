/*
 * Both helpers do nothing on null and swallow any exception; deleteQuietly also drops the boolean
 * from delete, so a file that stays gives no sign.
 */
package com.daldato.cloneapp.privacyspace.browser.utils;

import java.io.File;

/**
 * Closes and deletes without throwing.
 */
public class CloseableUtil {

    public static void closeQuietly(AutoCloseable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void deleteQuietly(File f) {
        if (f != null) {
            try {
                f.delete();
            } catch (Exception ignored) {
            }
        }
    }
}
