package com.py.game;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Game package tools: rstGpz turns a downloaded .gpz package back into a zip, uzpGpz unpacks such
 * a zip into a game folder.
 */
public final class PYGame {
    private PYGame() {
    }

    /**
     * Restores the zip inside a .gpz package. The package format is the game SDK's own and its
     * restorer is not in this app, so no package can be restored here: always false.
     */
    public static boolean rstGpz(String gpzPath, String zipPath) {
        return false;
    }

    /** Unpacks the zip into dir; false on any error or an entry that would land outside dir. */
    public static boolean uzpGpz(String zipPath, String dirPath) {
        File dir = new File(dirPath);
        try (ZipFile zip = new ZipFile(zipPath)) {
            String root = dir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
