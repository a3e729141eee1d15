package unnamed;

import java.util.HashMap;

/** A detected video waiting for its size, duration and frame (ThumbnailCache's queue). */
public final class CacheTask {
    public String url;
    public String key;
    public HashMap extra;
    public int type;
    public long size;
    public long timestamp;
    public int kind;
    public boolean flag;
    public int priority;
}
