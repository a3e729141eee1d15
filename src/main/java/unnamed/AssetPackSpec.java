package unnamed;

import java.util.ArrayList;

/** A content type's catalog compared with what is on the device: what an update has to do. */
public final class AssetPackSpec {
    public int version;
    /** 0: asset packs (several files), 1: one OBB file. */
    public int type;
    public ArrayList items;
    public ArrayList packEntries;
    public long downloadSize;
    public boolean needsUpdate;
    public boolean fullDownload;
    public String obbName;
    public String obbHash;
    public long obbSize;
    public String obbPath;
    /** available: pbValue is a progress value to record for the package. */
    public boolean available;
    public long pbValue;
}
