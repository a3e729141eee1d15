package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * File helpers: make a file in a folder, delete a folder with its content, and tell animated
 * pictures by their first bytes.
 */
public final class MediaFileHelper {
    /** The storage layout version the download code was written for. */
    public static final int value = 1;


    public static File createFile(File dir, String name) {
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, name);
    }

    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) deleteRecursively(c);
        }
        return file.delete();
    }

    private static byte[] head(File file, int n) {
        byte[] b = new byte[n];
        try (InputStream in = new FileInputStream(file)) {
            int r = in.read(b);
            return r == n ? b : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Starts with "GIF8". */
    public static boolean isGif(File file) {
        byte[] b = head(file, 4);
        return b != null && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8';
    }

    /** A GIF, or a WebP whose extended header (VP8X) has the animation flag. */
    public static boolean isAnimatedImage(File file) {
        if (isGif(file)) return true;
        byte[] b = head(file, 21);
        return b != null && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P'
                && b[12] == 'V' && b[13] == 'P' && b[14] == '8' && b[15] == 'X'
                && (b[20] & 0x02) != 0;
    }
}
