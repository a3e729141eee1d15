package unnamed;

import java.io.File;
import java.util.ArrayList;

public final class FileGroup {
    public final MediaItem config;
    public final File file;
    public final ArrayList files;

    public FileGroup(final MediaItem config, final File file, final ArrayList files) {
        this.config = config;
        this.file = file;
        this.files = files;
    }
}
