package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** A video detected on a browser page, with its offered resolutions. */
public final class BrowserItem {
    public String id;
    public String key;
    public String url;
    public String name;
    public String title;
    public String fileName;
    public String mimeType;
    public String audioUrl;
    public String thumbUrl;
    public String coverUrl;
    public String tag;
    public Bitmap cover;
    public Bitmap thumbnail;
    public float duration;
    public long size;
    public long fileSize;
    public long timestamp;
    public int quality;
    public int type;
    public int kind;
    public int priority;
    public boolean flag;
    public boolean downloaded;
    public boolean isVideo;
    public String path;
    public String selectedResolution;
    public Map requestHeaders;
    public HashMap extra;
    public Object extraData;
    public HlsMasterPlaylist resolutionInfo;
}
