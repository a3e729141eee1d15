/*
 * Picks finished GIFs from a directory listing.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Finished GIFs: plain files named *.gif.
 */
public final class GifFileFilter implements FileFilter {
    public final byte kind;

    public GifFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        // Lowercasing with Locale.US lets "CLIP.GIF" match under any device language. A directory
        // named x.gif is rejected by isFile.
        return file.isFile() && file.getName().toLowerCase(java.util.Locale.US).endsWith(".gif");
    }
}
