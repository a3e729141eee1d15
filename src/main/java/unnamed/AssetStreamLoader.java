/*
 * Opens, types and closes Android assets in one of two forms chosen by kind: an
 * AssetFileDescriptor through openFd when kind is 0, otherwise an InputStream through open.
 * getDataClass, open and close2 all branch on the same kind byte, so the class reported, the
 * object opened and the cast used to close it stay consistent for one instance.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamLoader extends AssetFetcher {

    // 0 opens a file descriptor, anything else an input stream.
    public final byte kind;

    public AssetStreamLoader(AssetManager assets, String sourceTag, byte kind) {
        super((byte) 0, sourceTag, assets);
        this.kind = kind;
    }

    @Override
    public final Class getDataClass() {
        switch (kind) {
            default:
                return InputStream.class;
            case (byte) 0:
                return AssetFileDescriptor.class;
        }
    }

    /**
     * The cast must match what open returned for the same kind; an object of the other type throws
     * ClassCastException.
     */
    @Override
    public final void close2(Object obj) throws IOException {
        switch (kind) {
            default:
                ((InputStream) obj).close();
                return;
            case (byte) 0:
                ((AssetFileDescriptor) obj).close();
                return;
        }
    }

    @Override
    public final Object open(AssetManager assets, String name) throws IOException {
        switch (kind) {
            default:
                return assets.open(name);
            case (byte) 0:
                return assets.openFd(name);
        }
    }
}
