package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Kind 0 takes the APK files of a folder (files named *.apk). */
public final class ApkDirFilter implements FileFilter {
    public final byte kind;

    public ApkDirFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".apk");
    }
}
