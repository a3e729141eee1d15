package com.daldato.cloneapp.privacyspace.browser.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers of the browser: emptiness, containment, file names and size/time/duration text.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** Case-insensitive: does s hold part? False when either is null. */
    public static boolean contains(String s, String part) {
        return s != null && part != null && s.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** A name safe for a file, made from any text (a url): the hex MD5 of it. */
    public static String toFileName(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(s).hashCode());
        }
    }

    public static String getFileName(String path) {
        if (path == null) return "";
        int i = path.lastIndexOf('/');
        return i == -1 ? path : path.substring(i + 1);
    }

    public static String getRelativePath(String root, String path) {
        if (path == null) return "";
        if (root != null && path.startsWith(root)) {
            String p = path.substring(root.length());
            return p.startsWith("/") ? p.substring(1) : p;
        }
        return path;
    }

    /** 1536 gives "1.5KB"; with space a blank goes between number and unit. */
    public static String formatFileSize(long size, boolean space) {
        String sep = space ? " " : "";
        if (size < 1024) return size + sep + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double v = size;
        int u = -1;
        while (v >= 1024 && u < units.length - 1) {
            v /= 1024;
            u++;
        }
        return String.format(Locale.US, "%.1f", v) + sep + units[u];
    }

    public static String formatSize(long size) {
        return formatFileSize(size, false);
    }

    /** An unknown (zero or less) total shows "--". */
    public static String formatTotalSize(long size) {
        return size <= 0 ? "--" : formatFileSize(size, false);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** Seconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(float seconds) {
        long s = (long) seconds;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
