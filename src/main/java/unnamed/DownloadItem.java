package unnamed;

import android.graphics.Bitmap;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One video download of VideoDownloadManager, one row of DownloadInfo. status: -1 error, 0 paused,
 * 1 downloading, 2 waiting, 3 finished, 4 waiting for Wi-Fi, 5 merging segments. The request
 * headers are stored as the bytes of a JSON object.
 */
public class DownloadItem {
    public String id;
    public String url;
    public String pageUrl;
    public String mimeType;
    public String name;
    public String filePath;
    public String audioUrl;
    public String thumbUrl;
    public float duration;
    public long fileSize;
    public final AtomicLong downloadedSize = new AtomicLong();
    public long speed;
    public long createTime;
    public long finishTime;
    public volatile int status;
    public Bitmap thumbnail;
    public String thumbnailKey;
    public Map<String, String> headers = new HashMap<>();

    public String getId() { return id; }
    public String getVideoUrl() { return url; }
    public String getPageUrl() { return pageUrl; }
    public String getTitle() { return name; }
    public String getFilePath() { return filePath; }
    public String getThumbUrl() { return thumbUrl; }
    public long getTotalSize() { return fileSize; }
    public long getDownloadedSize() { return downloadedSize.get(); }
    public long getSpeed() { return speed; }
    public long getCreateTime() { return createTime; }
    public int getState() { return status; }

    public void setDownloadedSize(long size) {
        downloadedSize.set(size);
    }

    public void setDownSize(long size) {
        downloadedSize.set(size);
    }

    public void setDownloadedBytes(long size) {
        downloadedSize.set(size);
    }

    public byte[] thumbnailBytes() {
        if (thumbnail == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public byte[] encodeThumbnail() {
        return thumbnailBytes();
    }

    public byte[] encodeRequestHeaders() {
        return headers == null ? null : new JSONObject(headers).toString().getBytes();
    }

    /** Null or unreadable bytes leave the headers empty. */
    public void setRequestHeaders(byte[] bytes) {
        headers = new HashMap<>();
        if (bytes == null) return;
        try {
            JSONObject obj = new JSONObject(new String(bytes));
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                headers.put(key, obj.getString(key));
            }
        } catch (Exception ignored) {
        }
    }
}
