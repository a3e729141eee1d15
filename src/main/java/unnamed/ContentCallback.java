package unnamed;

import java.io.File;

/** Supplies a folder, resolved on first use. */
public interface ContentCallback {
    File zza();
}
