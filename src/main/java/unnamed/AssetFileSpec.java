package unnamed;

import java.util.ArrayList;

/**
 * One file of an asset-pack catalog and what the update does with it: action 0 keep, 1 download,
 * 2 delete (no longer in the catalog), 3 patch (reuse local ranges, fetch the rest).
 */
public final class AssetFileSpec {
    public final long size;
    public final String path;
    public final String hash;
    public final byte action;
    /** The local file a kept or patched entry comes from. */
    public String localPath;
    /** Patch: {offset in the local file, offset in the new file, length} ranges copied locally. */
    public ArrayList reuseRanges;
    /** Patch: {offset, length} ranges fetched from the server. */
    public ArrayList fetchRanges;
    public ArrayList extraEntries;
    public byte[] patchData;

    public AssetFileSpec(long size, String path, String hash, int action) {
        this.size = size;
        this.path = path;
        this.hash = hash;
        this.action = (byte) action;
    }

    /** Bytes this entry still has to fetch: all of it for a download, the fetch ranges for a patch. */
    public final long getDownloadSize() {
        if (action == 1) {
            return Math.max(0L, size);
        }
        if (action != 3 || fetchRanges == null) {
            return 0L;
        }
        long total = 0L;
        for (Object range : fetchRanges) {
            total += ((long[]) range)[1];
        }
        return total;
    }
}
