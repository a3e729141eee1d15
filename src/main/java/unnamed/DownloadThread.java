package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The running resource update started by ResUpdateUtil.startDownload. It fetches what the catalog
 * spec says is missing (type 0: the asset-pack files to download or patch, and deletes the ones no
 * longer listed; type 1: the OBB file), records the new state, then closes the progress dialog and
 * runs the result listener on the main thread. A failure goes to the callback's b(IOException).
 * The dialog's cancel button sets cancelled and stopRequested.
 */
public final class DownloadThread extends Thread implements CatalogListener {
    public final CacheManager manager;
    public final String contentType;
    public final AssetPackSpec spec;
    public final EmojiCompatMetadataRepo callback;
    public volatile boolean cancelled;
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);

    public DownloadThread(CacheManager manager, String contentType, AssetPackSpec spec, EmojiCompatMetadataRepo callback) {
        super("ResUpdate-" + contentType);
        this.manager = manager;
        this.contentType = contentType;
        this.spec = spec;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String version = String.valueOf(spec.version);
            if (spec.type == 0) {
                File packDir = new File(StoragePaths.getAssetPackDir(contentType), "assetpacks");
                if (spec.items != null) {
                    for (Object o : spec.items) {
                        AssetFileSpec item = (AssetFileSpec) o;
                        File target = new File(packDir, item.path);
                        if (item.action == 2) {
                            target.delete();
                        } else if (item.action == 1 || item.action == 3) {
                            // A patch is fetched whole; the local copy it would reuse is replaced.
                            fetch(AssetConfig.buildPath(contentType, version, item.path), target);
                            if (item.localPath != null && !item.localPath.equals(target.getAbsolutePath())) {
                                new File(item.localPath).delete();
                            }
                        }
                    }
                }
            } else {
                File obbDir = DoubleBits.getObbDir(contentType);
                File obb = new File(obbDir, spec.obbName);
                fetch(AssetConfig.buildPath(contentType, version, spec.obbName), obb);
                if (spec.obbPath != null && !spec.obbPath.equals(obb.getAbsolutePath())) {
                    new File(spec.obbPath).delete();
                }
                spec.obbPath = obb.getAbsolutePath();
            }
            manager.storage.applyCatalog(spec.type, spec.version, contentType, spec.obbHash, spec.type == 1 ? spec.obbPath : null);
            manager.runOnMain(() -> {
                ResUpdateUtil.dismissSafely(callback.dialog);
                if (callback.listener != null) {
                    callback.listener.run();
                }
            });
        } catch (IOException e) {
            manager.runOnMain(() -> callback.b(e));
        } finally {
            manager.listener = null;
            manager.initialized.set(false);
        }
    }

    /** Streams url into a .tmp file next to target, then renames it over target. */
    private void fetch(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[65536];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (cancelled || stopRequested.get()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buf, 0, n);
                }
            }
        } finally {
            conn.disconnect();
        }
        target.delete();
        if (!tmp.renameTo(target)) {
            throw new IOException("rename failed " + target);
        }
    }
}
