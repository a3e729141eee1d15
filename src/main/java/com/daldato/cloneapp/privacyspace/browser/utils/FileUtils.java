/*
 * Makes missing directories with mkdirs and builds File objects under them; the result of mkdirs
 * is not checked.
 */
package com.daldato.cloneapp.privacyspace.browser.utils;

import java.io.File;

/**
 * Directory and file creation for the browser's storage.
 */
public class FileUtils {

    public static File ensureDir(File dir) {
        if (dir != null && !dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File ensureDir(String dir) {
        return ensureDir(new File(dir));
    }

    /**
     * Only the directory is made; the returned File itself is not created on disk.
     */
    public static File createFile(File dir, String name) {
        ensureDir(dir);
        return new File(dir, name);
    }

    public static File createFile(String dir, String name) {
        return createFile(new File(dir), name);
    }
}
