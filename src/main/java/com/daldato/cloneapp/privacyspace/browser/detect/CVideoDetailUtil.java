/*
 * Fills in missing details for detected videos (byte size, duration in seconds and a thumbnail
 * bitmap) on background worker threads that share one static blocking queue. `enqueue` copies a
 * `CVideo` into a task, and each worker takes tasks one at a time. A worker picks its route by
 * whether a thumbnail image url is set, whether the video has several streams, and whether an M3U8
 * thumbnail config is present. Results pass through three static LRU caches keyed by video url and
 * go to every registered `DetailLoadedListener` on the worker thread. Frames come from a
 * downloaded image, from `MediaMetadataRetriever`, or from FFmpegKit commands run on files in the
 * app cache directory.
 */
package com.daldato.cloneapp.privacyspace.browser.detect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.webkit.CookieManager;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Session;
import com.welrovex.chaosapp.application.BLYApplication;
import unnamed.VideoDownloadManager;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Stream;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Sub;
import com.daldato.cloneapp.privacyspace.browser.entity.M3u8ThumbCfg;
import com.daldato.cloneapp.privacyspace.browser.request.CDetectRequest;
import com.daldato.cloneapp.privacyspace.browser.request.CGetResponse;
import com.daldato.cloneapp.privacyspace.browser.request.CTrustOkhttpClient;
import com.daldato.cloneapp.privacyspace.browser.utils.CloseableUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared through `getInstance`, yet the constructor is public. Building an instance starts worker
 * threads, and all of them drain the same static queue.
 */
public class CVideoDetailUtil {

    /**
     * `LruCache` measures against `maxSize` using `sizeOf`, so 100 units at 8 per entry hold at
     * most 12 sizes: 12 × 8 = 96, and a 13th entry reaching 104 evicts the oldest.
     */
    public static final class VideoSizeLruCache extends LruCache<String, Long> {
        public VideoSizeLruCache() {
            super(100);
        }

        @Override
        public int sizeOf(String key, Long value) {
            return 8;
        }
    }

    /**
     * 800 units at 4 per entry keeps at most 200 durations, keyed by video url.
     */
    public static final class VideoDurationLruCache extends LruCache<String, Float> {
        public VideoDurationLruCache() {
            super(800);
        }

        @Override
        public int sizeOf(String key, Float value) {
            return 4;
        }
    }

    /**
     * The limit is counted in bitmap bytes: 50 × 1024 × 1024 = 52,428,800. A 160×90 ARGB_8888
     * thumbnail weighs 57,600 bytes, so roughly 910 such thumbnails fit. Keys are video urls or
     * local segment paths, never the thumbnail image url.
     */
    public static final class BitmapLruCache extends LruCache<String, Bitmap> {
        public BitmapLruCache() {
            super(50 * 1024 * 1024); // 50MB
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            if (value == null) {
                return 0;
            }
            return value.getByteCount();
        }
    }

    /**
     * Created lazily under the class lock in `getInstance`, so concurrent first calls still build
     * a single shared instance.
     */
    private static CVideoDetailUtil instance = null;

    /**
     * Static, so every instance and worker thread shares these caches. Android's `LruCache`
     * synchronizes its own `get` and `put`.
     */
    private static VideoSizeLruCache sizeCache = new VideoSizeLruCache();
    private static VideoDurationLruCache durationCache = new VideoDurationLruCache();
    private static BitmapLruCache bitmapCache = new BitmapLruCache();

    /**
     * Raw list guarded by synchronizing on itself. `notifyListeners` holds that lock while the
     * callbacks run.
     */
    List listeners = new ArrayList<DetailLoadedListener>();

    /**
     * Unbounded, so `enqueue` never blocks and tasks wait here until one of the workers takes
     * them.
     */
    private static final LinkedBlockingQueue<CVideoDetailTask> taskQueue = new LinkedBlockingQueue<>();

    public static CVideoDetailUtil getInstance() {
        synchronized (CVideoDetailUtil.class) {
            if (instance == null) {
                instance = new CVideoDetailUtil();
            }
            return instance;
        }
    }

    /**
     * Number of worker threads started by each `startThreads` call.
     */
    final int threadCount = 4;
    List threads;
    /**
     * Set before any thread starts. `enqueue` uses it to start workers lazily when they are not
     * yet running.
     */
    boolean started = false;

    /**
     * Starting threads here means the first `getInstance` call already has workers waiting on the
     * queue.
     */
    public CVideoDetailUtil() {
        startThreads();
    }

    /**
     * Worker loop: it blocks for a task, loads only what the task lacks, then notifies listeners.
     * An exception from one task is printed and the loop continues with the next task.
     */
    class CVideoDetailThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        CVideoDetailTask t = taskQueue.take(); // 阻塞取任务

                        // Zero means unknown, so size and duration are fetched only when the
                        // detector left them at 0.
                        boolean bNeedSize = (t.size == 0);
                        boolean bNeedDuration = t.duration == 0;

                        // 加载图片
                        Long bytes = null;
                        Float duration = null;
                        Bitmap bmp = null;

                        // With an image url, the thumbnail is the downloaded image, and retriever
                        // frames are never requested on this path.
                        if (StringUtils.isNotEmpty(t.thumbUrl)) {
                            // img url
                            //如果已经有缩略图了，则尝试加载不完整的 视频时长
                            bmp = bitmapCache.get(t.videoUrl);
                            if (bmp == null) {
                                bmp = CVideoDetailUtil.this.downloadBitmap(t.thumbUrl);
                                if (bmp != null) {
                                    bitmapCache.put(t.videoUrl, bmp);
                                }
                            }

                            // For a multi-stream video, each sub-stream is detected separately.
                            // Each result goes out alone in a fresh one-entry map of sub name to
                            // Pair(duration, size). `notifyListeners` drops these calls whenever
                            // the bitmap is null. `continue` skips the shared notification at the
                            // end.
                            if (t.multiStream) {
                                if (t.stream != null && !t.stream.subs.isEmpty()) {
                                    for (int i = 0; i < t.stream.subs.size(); i++) {
                                        Map m1 = new HashMap();
                                        M3U8Sub subDurationList = t.stream.subs.get(i);
                                        CVideoDetector.CDetectVideoTask  cdTask = new CVideoDetector.CDetectVideoTask(subDurationList.url, t.pageUrl, t.headers);
                                        CVideo cVideo=CDetectorUtil.getInstance().detectVideo(cdTask);
                                        if(cVideo!=null){
                                            float dur = cVideo.duration;
                                            long len = cVideo.size;
                                            m1.put(subDurationList.name, new Pair<>(dur, len));
                                            notifyListeners(t.pageUrl, t.videoUrl, null, null, bmp, m1);
                                        }
                                    }
                                }
                                continue;
                            } else {
                                // A single stream with an image url still needs size and duration.
                                // Calling with `bNeedFrame` false limits the retriever to the
                                // duration, and with both flags false it returns (null, null)
                                // without any network access.
                                if (bNeedSize) {
                                    bytes = CVideoDetailUtil.this.getVideoSize(t.videoUrl, t.headers);
                                }

                                Pair<Float, Bitmap> pair =
                                        CVideoDetailUtil.this.loadDurationAndFrame(t.videoUrl, bNeedDuration, false, t.headers);
                                if (pair != null) {
                                    duration = pair.first;
                                }
                            }

                        } else {
                            // Without an image url, the first sub-stream's thumbnail config
                            // replaces the task's own config when a stream is present.
                            if (t.stream != null && t.stream.subs.size() > 0) {
                                t.thumbCfg = t.stream.subs.get(0).thumbCfg;
                            }
                            // The config path yields only a bitmap. Size and duration stay null
                            // for this task.
                            if (t.thumbCfg != null) { //m3u8视频
                                // 根据cfg加载首帧位图
                                bmp = loadThumbnailFromCfg(t.videoUrl, t.thumbCfg, t.thumbUrl, t.headers);
                                if (bmp != null) {
                                    bitmapCache.put(t.videoUrl, bmp);
                                }
                            } else {
                                // For a plain video without an image url, size, duration and a
                                // frame all come from the video itself.
                                if (bNeedSize) {
                                    bytes = CVideoDetailUtil.this.getVideoSize(t.videoUrl, t.headers);
                                }
                                Pair<Float, Bitmap> pair = CVideoDetailUtil.this.loadDurationAndFrame(t.videoUrl, bNeedDuration, true, t.headers);
                                if (pair != null) {
                                    // Duration is taken only when requested, so a value the
                                    // detector already supplied is not resent.
                                    if (bNeedDuration) {
                                        duration = pair.first;
                                    }
                                    bmp = pair.second;
                                }
                            }
                        }

                        // 通知更新
                        notifyListeners(t.pageUrl, t.videoUrl, bytes, duration, bmp, null);

                    } catch (InterruptedException e) {
                        // Interruption ends this worker. Any other exception is logged and the
                        // worker moves on to the next task.
                        return;
                    } catch (Exception e) {
                        // The worker survives any non-interrupt failure. That task simply produces
                        // no notification.
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Duplicates are allowed: a listener added twice is called twice per notification.
     */
    public boolean addListener(DetailLoadedListener listener) {
        synchronized (this.listeners) {
            return this.listeners.add(listener);
        }
    }

    /**
     * Removes one occurrence and returns whether the listener was found.
     */
    public boolean removeListener(DetailLoadedListener listener) {
        synchronized (this.listeners) {
            return this.listeners.remove(listener);
        }
    }

    /**
     * A call whose bytes, duration and bitmap are all null returns at once, even when a sub-stream
     * map is passed. Otherwise every listener receives exactly the values given, with null meaning
     * not loaded.
     */
    private void notifyListeners(String pageUrl, String videoUrl,
                         Long bytes, Float duration, Bitmap bmp, Map m) {
        if(bytes==null && duration==null && bmp==null){
            return;
        }
        synchronized (this.listeners) {
            for (Iterator it = listeners.iterator(); it.hasNext(); ) {
                DetailLoadedListener listener = (DetailLoadedListener) it.next();
                listener.onDetailLoaded(pageUrl,videoUrl, bytes, duration, bmp, m);
            }
        }
    }

    /**
     * Each call starts a new set of workers and replaces the `threads` list. Earlier workers keep
     * running on the same queue.
     */
    public void startThreads() {
        started = true;
        threads = new ArrayList<>();
        for (int i = 0; i < threadCount; i++) {
            try {
                Thread t = new CVideoDetailThread();
                t.start();
                threads.add(t);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Snapshot of the `CVideo` fields a worker needs. Zero `duration` or `size` marks that value
     * as still to be loaded.
     */
    class CVideoDetailTask {
        public String pageUrl;
        public String videoUrl;
        public String title;
        public String mimeType;
        public M3u8ThumbCfg thumbCfg;
        public String thumbUrl;
        public float duration;
        public long size;
        public M3U8Stream stream;
        public boolean multiStream;
        public Map headers;
    }

    /**
     * Called on a worker thread. `bytes`, `duration` and `bmp` may each be null. `map` is non-null
     * only for multi-stream sub results, mapping a sub name to Pair(duration in seconds, size in
     * bytes).
     */
    public interface DetailLoadedListener {
        void onDetailLoaded(String pageUrl, String url,
                            Long bytes, Float duration, Bitmap bmp, Map map);
    }

    /**
     * Returns at once after queueing. The work and the listener callbacks happen later on a worker
     * thread.
     */
    public void enqueue(String pageUrl, CVideo video) {
        if (!started) {
            startThreads();
        }

        long len = video.size;

        CVideoDetailTask task = new CVideoDetailTask();
        task.pageUrl = pageUrl;
        task.videoUrl = video.url;
        task.title = video.title;
        task.mimeType = video.mimeType;
        task.thumbUrl = video.thumbnailUrl;
        task.headers = video.headers;
        task.duration = video.duration;
        task.size = video.size;
        task.thumbCfg = video.thumbCfg;
        task.multiStream = video.multiStream;
        task.stream = video.m3u8Stream;
        taskQueue.add(task); // 入队
    }

    /**
     * Plain `HttpURLConnection` GET with no custom headers or cookies. Returns null when an IO
     * error occurs or the body does not decode as an image. Decoded images go through
     * `scaleBitmap` before returning.
     */
    private Bitmap downloadBitmap(String urlString) {
        HttpURLConnection connection = null;
        InputStream input = null;
        Bitmap bmp = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();

            bmp = BitmapFactory.decodeStream(input);

            if (bmp != null) {
                bmp = scaleBitmap(bmp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) input.close();
            } catch (IOException ignored) {
            }
            if (connection != null) connection.disconnect();
        }
        return bmp;
    }

    /**
     * Rejects frames that are almost all black or almost all white by sampling about `min(total /
     * 100, 1000)` pixels. For 160×90 = 14,400 pixels, `total / 100` is 144, so the step is 100 and
     * 144 pixels are checked. For 1920×1080, the step is 2,073600 / 1000 = 2073, which checks
     * about 1,001 pixels.
     */
    private boolean isUsefulFrame(Bitmap bmp) {
        if (bmp == null) {
            return false;
        }

        // 采样加速，仅检查部分像素
        int w = bmp.getWidth();
        int h = bmp.getHeight();

        int total = w * h;
        int step = Math.max(1, total / Math.min(total / 100, 1000)); // 自适应采样率

        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);

        int darkCount = 0;
        int brightCount = 0;
        int sampleCount = 0;

        for (int i = 0; i < total; i += step) {
            int color = pixels[i];
            // Reads the RGB channels of an ARGB int. Alpha is ignored.
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;

            // Black and white are counted separately, so a frame that is half black and half white
            // still passes.
            if (r < 10 && g < 10 && b < 10) darkCount++;
            if (r > 245 && g > 245 && b > 245) brightCount++;

            sampleCount++;
        }

        // Despite its name, this holds the larger of the dark and bright shares. With 144 samples,
        // 137 black gives 0.951 and is rejected, while 136 gives 0.944 and is kept.
        float darkRatio = (float) Math.max(darkCount, brightCount) / sampleCount;

        return darkRatio < 0.95f; // 如果95%+像素是黑或白，就认为是坏帧
    }

    //同一url的加载锁
    private static final ConcurrentHashMap<String, Object> loadingLocks = new ConcurrentHashMap<>();



    /**
     * Size lookup keyed by url alone. The headers do not affect the cache key. Only a successful
     * response with a known content length is cached. Every failure, including any exception,
     * returns null.
     */
    public final Long getVideoSize(String url,
            Map headers) {
        long startTime = System.currentTimeMillis();
        try {
            // 尝试从缓存获取
            Long bytes = sizeCache.get(url);
            if (bytes != null) {
                return bytes;
            }

            CGetResponse cGetResponse = CDetectRequest.getInstance().fetch(url,headers);
            if (cGetResponse == null) {
                return null;
            }
            if (cGetResponse.isSuccess()) {
                bytes = cGetResponse.getContentLength();
                if (bytes != null) {
                    // 存入缓存
                    sizeCache.put(url, bytes);
                    return bytes;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Loads the requested duration and frame for a url, with cached values first. Misses are
     * loaded under a per-url lock through `MediaMetadataRetriever`. When the retriever throws,
     * FFmpegKit is tried for a keyframe. Returns null on total failure in that fallback, otherwise
     * a pair whose entries may still be null. Results are cached under the url passed in, even
     * when a redirected address was used.
     */
    public final Pair<Float, Bitmap> loadDurationAndFrame(
            String url, boolean bNeedDuration, boolean bNeedFrame, Map headers) {
        if (url == null) {
            return null;
        }

        //1 使用headers获取真实url(不一定成功) 2 使用setDataSource(url, headers)获取时长和帧
        // 3 若失败，则尝试使用FFmpegKit截取关键帧

        long startTime = System.currentTimeMillis();


        //步骤1 先从缓存获取
        Float duration = null;
        Bitmap bmp = null;

        if (bNeedDuration) {
            duration = durationCache.get(url);
        }
        if (bNeedFrame) {
            bmp = bitmapCache.get(url);
        }

        //步骤2 缓存中没有则加锁加载
        if (((bNeedDuration && duration == null) || (bNeedFrame && bmp == null))) {
            // `computeIfAbsent` gives every concurrent caller for the same url the same monitor,
            // so loads of one url run one at a time. The `finally` removes the entry, and a later
            // caller gets a new lock object.
            final Object lock = loadingLocks.computeIfAbsent(url, k -> new Object());
            synchronized (lock) {
                // Created for each load and released in the `finally`, even on the early returns
                // inside `try`.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                String real_url = url;
                try {

                    //步骤3 是否添加请求头，尝试获取真实url
                    // 准备 headers
                    Map<String, String> reqHeaders = new HashMap<>();
                    // The detector's user agent is always sent, even when the caller passes no
                    // headers.
                    reqHeaders.put("User-Agent", CDetectRequest.USER_AGENT);
                    if (bNeedDuration || bNeedFrame) {
                        // With null headers, neither a cookie nor a final url is looked up, and
                        // the retriever opens the url as given with only the user agent.
                        if (headers != null) {
                            VideoDownloadManager.removeDuplicateHeaders(headers);
                            // Cookies come from the WebView cookie store for this url, so requests
                            // share the browser session.
                            String cookie = CookieManager.getInstance().getCookie(url);
                            if (cookie != null) {
                                reqHeaders.put("Cookie", cookie);
                            }
                            // Only User-Agent, Cookie and Referer are forwarded, matched without
                            // regard to case. Because they are copied last, a caller value under
                            // the same key spelling overrides the defaults set above.
                            for (Map.Entry entry : ((Set<Map.Entry>) headers.entrySet())) {
                                String key = (String) entry.getKey();
                                if ("User-Agent".equalsIgnoreCase(key) ||
                                        "Cookie".equalsIgnoreCase(key) ||
                                        "Referer".equalsIgnoreCase(key)) {
                                    reqHeaders.put(key, (String) entry.getValue());
                                }
                            }
                            // On success, `real_url` becomes the response's final url. Any other
                            // result leaves the original url in place.
                            CGetResponse cGetResponse = CDetectRequest.getInstance().fetch(url, headers);
                            if (cGetResponse != null && cGetResponse.isSuccess()) {
                                real_url = cGetResponse.getFinalUrl();
                                TextUtils.equals(real_url, url);
                            }
                        }
                    }

                    //获取时长&获取关键帧
                    mmr.setDataSource(real_url, reqHeaders);

                    //2.1 获取视频时长
                    String durStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The metadata value is milliseconds as text. For example, "12345" becomes
                    // 12.345 seconds. A parse failure throws into the FFmpegKit fallback below.
                    if (durStr != null) {
                        duration = Float.parseFloat(durStr) / 1000f; // ms ⇒ s
                    }
                    // The duration and the frame below are both stored under the original url. A
                    // missing duration is not cached.
                    if (duration != null) {
                        durationCache.put(url, duration);
                    }

                    //2.2.1 获取帧
                    if (bNeedFrame && bmp == null) {

                        // A null or zero duration skips the timed seeks and falls straight through
                        // to the frame at time 0.
                        if (duration != null) {
                            if (duration != 0) {

                                // 依次尝试5%和50%时长位置的帧
                                long firstTimeUs = (long) (duration * 0.05 * 1_000_000); // 微秒
                                // Positions are in microseconds. For a 60-second video, they are
                                // 3,000,000 µs (5%) and 30,000,000 µs (50%).
                                long secondTimeUs = (long) (duration * 0.5 * 1_000_000);

                                // Each candidate is scaled before testing, so the pixel check runs
                                // on a small bitmap. A null frame stays null and fails the test,
                                // and the first frame that passes wins.
                                for (long timeUs : new long[]{firstTimeUs, secondTimeUs}) {
                                    Bitmap candidate = mmr.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
                                    candidate = scaleBitmap(candidate);
                                    if (isUsefulFrame(candidate)) {
                                        bmp = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                        //步骤 首帧
                        if (bmp == null) {
                            // The last resort takes the frame at time 0 with no black/white check,
                            // so it may be a blank frame.
                            bmp = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                            bmp = scaleBitmap(bmp);
                        }
                        if (bmp != null) {
                            bitmapCache.put(url, bmp);
                        }
                    }
                    // The pair includes the duration even when only a frame was requested, because
                    // it was read anyway.
                    return new Pair<>(duration, bmp);
                } catch (Exception e) {
                    // Any exception above ends up here, including a failed retriever open or a bad
                    // duration string. Only a decoded bitmap leads to a non-null result; otherwise
                    // the method returns null, dropping any duration already read.
                    try {

                        //3.1 无法通过MediaMetadataRetriever加载时，通过ffmpeg截取关键帧
                        //本地视频
                        if (url.startsWith("/data/")) {
                            File videoFile = new File(url);
                            videoFile.exists();
                        }

                        //获取关键帧
                        File cacheDir = BLYApplication.getInstance().getCacheDir();
                        // The cache directory is created if absent so the output JPEG can be
                        // written.
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }
                        // The file name comes from `real_url`, so different urls write different
                        // files, and loads of the same url are serialized by the lock.
                        File outJpg = new File(cacheDir, StringUtils.toFileName(real_url) + ".jpg");

                        // FFmpegKit 命令设置，输入和输出加引号，防止参数注入
                        String command = "-y -i \"" + real_url.replace("\"", "%22")
                                + "\" -vf \"select=eq(pict_type\\,I)\" -frames:v 1 \"" + outJpg.getAbsolutePath() + "\"";
                        // In the command string, `-y` overwrites an older JPEG and the `select`
                        // filter keeps only I-frames, with its comma escaped for the filter
                        // parser. `-frames:v 1` stops after one image, and double quotes in the
                        // url become %22 so they cannot end the quoted input.
                        AbstractSession session1 = FFmpegKit.a(command);
                        if (ReturnCode.b(session1.g())) {
                            // The file is decoded only when `ReturnCode.b` accepts the session's
                            // result. A decode failure falls through to the cleanup below.
                            bmp = BitmapFactory.decodeFile(outJpg.getAbsolutePath());
                            if (bmp != null) {
                                bmp = scaleBitmap(bmp);
                                bitmapCache.put(url, bmp);
                                int sizeBytes = bmp.getByteCount();
                                return new Pair<>(duration, bmp);
                            }
                            session1.e();
                        } else {
                            session1.g();
                            session1.e();
                        }
                        if (outJpg.exists()) {
                            outJpg.delete();
                        }

                    } catch (Exception e1) {
                    }
                    // Reached when FFmpegKit gives no usable image or anything in the fallback
                    // throws. The caller sees no duration either.
                    return null;
                } finally {
                    // Runs while the monitor is still held, so a waiting caller is not handed an
                    // object that is already gone from the map.
                    loadingLocks.remove(url);
                    try {
                        mmr.release();
                    } catch (IOException e) {
                    }
                    long b1 = System.currentTimeMillis();
                }
            }

        }

        long endTime = System.currentTimeMillis();

        // Reached when every requested value was in the caches, or when both flags were false. Any
        // value may be null.
        return new Pair<>(duration, bmp);
    }

    /**
     * Tries, in order: the thumbnail image, an encrypted segment decrypted to a local file, the
     * init section plus segment merged, and finally frames from the segment url. The worker calls
     * this only when its thumbnail url is empty, so the image branch is not taken there. `realurl`
     * serves only as the cache key for the image.
     */
    public Bitmap loadThumbnailFromCfg(String realurl, M3u8ThumbCfg cfg, String thumbImgUrl,
            Map map) {
        if (StringUtils.isNotEmpty(thumbImgUrl)) {
            Bitmap bitmap = bitmapCache.get(realurl);
            if (bitmap == null) {
                bitmap = downloadBitmap(thumbImgUrl);//原画
                if (bitmap != null) {
                    bitmapCache.put(realurl, bitmap);
                }
            }
            if (bitmap != null) {
                return bitmap;
            }
        }

        // Encrypted segments must be decrypted before a frame can be read, so the segment is
        // downloaded and written as plain bytes to a cache file first.
        if (cfg != null && cfg.encrypted) { //加密ts

            //下载
            Bitmap bmp = null;
            //下载 m3u8片段
            File fm3u8Ts = null;
            {//定义区域
                //初始化
                File tmpCacheDir = BLYApplication.getInstance().getCacheDir();
                // The file name comes from the segment url. This path is also the bitmap cache key
                // used by `getThumbnail` below.
                fm3u8Ts = new File(tmpCacheDir, StringUtils.toFileName(cfg.segmentUrl) + ".ts");

                OkHttpClient okHttpClient = CTrustOkhttpClient.getInstance().getClient();
                FileOutputStream fos = null;
                InputStream is = null;
                Response response = null;
                try {
                    if (!tmpCacheDir.exists()) {
                        tmpCacheDir.mkdirs();
                    }
                    // The output file is opened before the request, so it exists even when the
                    // download fails, and the frame extraction still runs on whatever it holds.
                    fos = new FileOutputStream(fm3u8Ts);
                    Request.Builder builder = new Request.Builder()
                                                  .url(cfg.segmentUrl)
                                                  .get();
                    //视频-获取 ts(防止伪造防盗对接) 请求头
                    VideoDownloadManager.applyHeaders(builder, cfg.segmentUrl, map);

                    Request request = builder.build();
                    response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        is = response.body().byteStream();
                        byte[] buf = new byte[1024];
                        int len;
                        Cipher cipher = null;
                        //加密
                        if (cfg.encrypted) {
                            String keyUri = cfg.keyUri;
                            // The key is fetched with the same headers. Without a key, the partial
                            // file is deleted and null returned; the `finally` still closes the
                            // streams.
                            byte[] keyBytes = VideoDownloadManager.getInstance().fetchBytes(keyUri, map);
                            if (keyBytes == null) {
                                CloseableUtil.closeQuietly(fos);
                                fm3u8Ts.delete();
                                return null;
                            }
                            String ivStr = cfg.iv;
                            // The IV is derived from the segment's sequence number together with
                            // the configured iv string.
                            byte[] ivBytes = VideoDownloadManager.toAesIv(cfg.sequence, ivStr);

                            // HLS AES-128 segments use CBC with PKCS#7 padding. Java's
                            // "PKCS5Padding" handles 16-byte blocks the same way, and the padding
                            // is stripped at the end of the stream. A key that is not 16, 24 or 32
                            // bytes makes `init` throw, and the catch below swallows it.
                            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                                new IvParameterSpec(ivBytes));

                            // Decrypts while streaming, so the whole segment is never held in
                            // memory.
                            CipherInputStream cis = new CipherInputStream(is, cipher);
                            while ((len = cis.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            CloseableUtil.closeQuietly(cis);
                        } else {
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                        }
                        long fileLength = fm3u8Ts.length();


                    } else {
                        response.close();
                    }


                } catch (Exception e) {

                } finally {
                    CloseableUtil.closeQuietly(fos);
                    CloseableUtil.closeQuietly(is);
                    if (response != null) {
                        response.close();
                    }
                }

                //从下载的ts片段生成缩略图
                try {
                    // With a local path and no image, `getThumbnail` goes straight to
                    // `loadDurationAndFrame`, which caches the frame under this temp path. The
                    // file is deleted once the bitmap is in memory.
                    bmp = getThumbnail(fm3u8Ts.getAbsolutePath(), null, null);
                    fm3u8Ts.delete();
                    return bmp;
                } catch (Exception e) {
                    return null;
                }
            }
        } else {
            if (cfg != null) {
                // Unencrypted segments with an init-section url cannot be opened alone, so the
                // init section and the segment are joined into one file first.
                String m3u8Url = cfg.xmapUrl;
                if (m3u8Url != null) {
                    //m3u8缩略图与视频合并步骤
                    Bitmap bmp = null;
                    try {
                        //下载 Xmap 和 ts
                        bmp = buildM3u8Thumbnail(m3u8Url, cfg.segmentUrl, map);
                        // `buildM3u8Thumbnail` returns the full-size frame, so it is scaled here.
                        // A null stays null.
                        return scaleBitmap(bmp);
                    } catch (Exception e) {

                    }
                    return null;
                }
            }
        }

        // Last fallback: the segment url is tried by `getThumbnail`, which uses the image first
        // when `thumbImgUrl` is set.
        return getThumbnail(cfg.segmentUrl, thumbImgUrl, map);

    }

    /**
     * _init.mp4 + _seg.ts -> _merge.mp4 -> _thumb.jpg
     *
     * @param xmapUrl Xmap片段地址
     * @param tsUrl   ts片段地址
     * @return 首帧位图，失败返回null
     */
    public static Bitmap buildM3u8Thumbnail(String xmapUrl, String tsUrl, Map map) {

        //获取缓存目录
        File cacheDir = BLYApplication.getInstance().getCacheDir();

        //Xmap临时文件，完成后删除
        File xmapTmpFile =
            new File(cacheDir, StringUtils.toFileName(xmapUrl) + "_init.mp4");
        //ts临时文件
        File tsTmpFile = new File(cacheDir, StringUtils.toFileName(tsUrl) + "_seg.ts");

        //合并文件 Xmap + ts，完成后删除
        File mergedTmpFile =
            new File(cacheDir, StringUtils.toFileName(tsUrl) + "_merge.mp4");
        //生成截图文件
        File tmpJpgFile = new File(cacheDir, StringUtils.toFileName(tsUrl) + "_thumb.jpg");

        // Both downloads must succeed before merging. The `finally` deletes all four temp files on
        // every path, including the JPEG after it has been decoded into memory.
        try {
            //下载Xmap
            boolean downResult = downloadToFile(xmapUrl, map, xmapTmpFile);
            if (!downResult) {
                return null;
            }

            //下载ts成功(必要条件)
            downResult = downloadToFile(tsUrl, map, tsTmpFile);
            if (!downResult) {
                return null;
            }

            //Xmap和ts写入到mergedTmpFile
            try (FileOutputStream mergeFos = new FileOutputStream(mergedTmpFile);
                 FileInputStream xmapFis = new FileInputStream(xmapTmpFile);
                 FileInputStream tsFis = new FileInputStream(tsTmpFile)) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                // The order matters: the init bytes must come before the segment bytes to form one
                // playable file.
                while ((bytesRead = xmapFis.read(buffer)) != -1) {
                    mergeFos.write(buffer, 0, bytesRead);
                }
                while ((bytesRead = tsFis.read(buffer)) != -1) {
                    mergeFos.write(buffer, 0, bytesRead);
                }
            }

            //截取首帧
            Session session = FFmpegKit.a(
                String.format("-i \"%s\" -vframes 1 -q:v 2 -y \"%s\"",
                    mergedTmpFile.getAbsolutePath(),
                    tmpJpgFile.getAbsolutePath()));
            // `-vframes 1` writes just the first frame, and `-q:v 2` asks for a high-quality JPEG.
            // The image is decoded only after `ReturnCode.b` accepts the result and the file
            // exists.
            if (ReturnCode.b(session.g())) {
                if (tmpJpgFile.exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(tmpJpgFile.getAbsolutePath());
                    return bmp;
                }
            }

        } catch (Exception e) {
        } finally {
            CloseableUtil.deleteQuietly(xmapTmpFile);
            CloseableUtil.deleteQuietly(tsTmpFile);
            CloseableUtil.deleteQuietly(mergedTmpFile);
            CloseableUtil.deleteQuietly(tmpJpgFile);
        }
        return null;
    }

    /**
     * Prefers the downloaded image, cached under `url`. When no image is given or the download
     * fails, a frame is taken from the video without loading its duration.
     */
    public final Bitmap getThumbnail(String url, String img, Map map) {
        if (StringUtils.isNotEmpty(img)) {
            Bitmap bitmap = bitmapCache.get(url);
            if (bitmap == null) {
                bitmap = downloadBitmap(img);//原画
                if (bitmap != null) {
                    bitmapCache.put(url, bitmap);
                }
            }
            if (bitmap != null) {
                return bitmap;
            }
        }

        Pair<Float, Bitmap> pair = loadDurationAndFrame(url, false, true, map);
        if (pair != null) {
            return pair.second;
        }

        return null;
    }

    /**
     * Returns true only after a successful response whose whole body was copied. The file is
     * created only after that response, and a copy that fails partway returns false and may leave
     * a partial file for the caller to delete.
     */
    public static boolean downloadToFile(String url, Map map,
                                         File file) { //call-获取ts
        FileOutputStream fos = null;
        InputStream is = null;
        Response response = null;
        try {
            OkHttpClient okHttpClient = CTrustOkhttpClient.getInstance().getClient();
            Request.Builder builder = new Request.Builder()
                                          .url(url)
                                          .get();
            //视频-获取 ts(防止伪造防盗对接) 请求头
            VideoDownloadManager.applyHeaders(builder, url, map);

            Request request = builder.build();
            response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                is = response.body().byteStream();
                fos = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                return true;
            }
        } catch (Exception e) {
        } finally {
            CloseableUtil.closeQuietly(is);
            CloseableUtil.closeQuietly(fos);
            // `response` is closed in every case, which frees the connection even when the body
            // was never read.
            CloseableUtil.closeQuietly(response);
        }
        return false;
    }

    /**
     * Bitmaps over 100 KB (height × row bytes > 102,400) are resized to 160 px wide with the
     * aspect ratio kept. For example, 1280×720 ARGB is 3,686,400 bytes and becomes 160×90. A
     * 200×100 ARGB image at 80,000 bytes is returned as is. Any scaling failure also returns the
     * original.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int bytes = bitmap.getHeight() * bitmap.getRowBytes(); // ≈ 字节数
        int preferredWidth;
        preferredWidth = 160;
        if (bytes > 100 * 1024) {
            try {
                // 按比例缩小
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();

                // The float cast keeps the ratio exact before truncating: 720 × 160 / 1280 = 90.
                int newHeight = (int) (originalHeight * (float) preferredWidth / originalWidth);

                bitmap = Bitmap.createScaledBitmap(bitmap, preferredWidth, newHeight, true);
            } catch (Exception e1) {
            }
        }
        return bitmap;
    }


}
