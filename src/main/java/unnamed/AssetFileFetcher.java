package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens one asset for the image loader: kind 0 as a stream, kind 1 as a file descriptor. The data
 * is local (data key 0).
 */
public final class AssetFileFetcher implements ResourceFetcher {
    public final AssetManager assetManager;
    public final String assetPath;
    public final byte kind;
    public Object data;

    public AssetFileFetcher(AssetManager assetManager, String assetPath, byte kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }

    /** Opens the asset (once) and returns the stream or the AssetFileDescriptor. */
    public Object open() throws IOException {
        if (data == null) {
            data = kind == 1 ? assetManager.openFd(assetPath) : assetManager.open(assetPath);
        }
        return data;
    }

    public void cleanup() {
        try {
            if (data instanceof InputStream) {
                ((InputStream) data).close();
            } else if (data instanceof AssetFileDescriptor) {
                ((AssetFileDescriptor) data).close();
            }
        } catch (IOException e) {
            // nothing left to release
        }
        data = null;
    }

    @Override
    public int getDataKey() {
        return 0;
    }

    @Override
    public void cancel() {
    }
}
