/*
 * Detects videos on web pages using a fixed pool of worker threads that drain one shared blocking
 * queue of tasks, and keeps per-page results in a time-based LRU cache keyed by page URL. URL
 * tasks are probed through CDetectorUtil, with a per-URL video cache and a per-host size filter.
 * HTML tasks go through HtmlVideoParserManager and either return to the queue as a URL task or
 * become one stream entry with a sub for each resolution. saveVideo merges every hit into the page
 * result, and videos still lacking fields are enqueued with CVideoDetailUtil, whose onDetailLoaded
 * callback fills them in. Detected and updated events reach the listener only for the page set by
 * setCurrentUrl, and shutdown stops the threads and detaches from CVideoDetailUtil.
 */
package com.daldato.cloneapp.privacyspace.browser.detect;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.daldato.cloneapp.privacyspace.browser.detect.filter.FileSizeFilterManager;
import com.daldato.cloneapp.privacyspace.browser.detect.htmlParser.base.HtmlVideoParserManager;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Stream;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Sub;
import com.daldato.cloneapp.privacyspace.browser.entity.VideoParseResult;
import com.daldato.cloneapp.privacyspace.browser.entity.VideoResolution;
import com.daldato.cloneapp.privacyspace.browser.utils.CTimeLruCache;
import com.daldato.cloneapp.privacyspace.browser.utils.WebUtils;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectorEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class CVideoDetector implements CVideoDetailUtil.DetailLoadedListener {
    public static final int debugMarker = 0;
    /**
     * Number of workers the constructor starts; each blocks on taskQueue.take() until work
     * arrives.
     */
    private final int threadCount = 5;
    /**
     * Page whose results are forwarded to the listener; changing it also drops queued tasks.
     */
    private String currentUrl;
    private CTimeLruCache<String, CDetectVideoResult> resultCache;
    private CVideoDetectorEventListener listener;
    /**
     * Keyed by media URL, so repeat probes of the same URL skip CDetectorUtil while the entry
     * lives.
     */
    private CTimeLruCache<String, CVideo> videoCache;
    /**
     * Unbounded queue shared by all submit methods and all workers; put only throws when the
     * caller is interrupted.
     */
    private LinkedBlockingQueue<CDetectVideoTask> taskQueue;
    private List<CDetectVideoThread> threads;

    /**
     * The listener is required because workers and callbacks call it without null checks.
     */
    public CVideoDetector(CVideoDetectorEventListener l) {
        if (l == null) {
            throw new NullPointerException("listener cannot be null");
        } else {
            this.listener = l;
            this.videoCache = new CTimeLruCache<>(20);
            this.resultCache = new CTimeLruCache(10);
            this.taskQueue = new LinkedBlockingQueue();
            this.threads = new ArrayList<>();

            for (int i = 0; i < this.threadCount; ++i) {
                try {
                    // A thread whose construction or start throws is not added, so the pool can
                    // hold fewer than threadCount workers.
                    CVideoDetector.CDetectVideoThread t = new CVideoDetector.CDetectVideoThread();
                    t.start();
                    this.threads.add(t);
                } catch (Exception e) {
                }
            }

            // Registers for detail callbacks; shutdown removes the registration.
            CVideoDetailUtil.getInstance().addListener(this);
        }
    }

    /**
     * Returns false at the first thread whose busy flag is non-zero and true otherwise, including
     * for an empty list; it is called from the workers' finally block while holding the detector
     * lock that also guards busy.
     */
    private boolean allThreadsIdle() {
        Iterator iterator = this.threads.iterator();

        CVideoDetector.CDetectVideoThread t;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            t = (CVideoDetector.CDetectVideoThread) iterator.next();
        } while (t.busy == 0);

        return false;
    }

    /**
     * Reports missing when duration, thumbnailUrl or size is unset; otherwise, for a stream, any
     * sub with size 0 counts. Example: duration 12.5, a thumbnail and size 4000, but one sub with
     * size 0, gives true.
     */
    private static boolean hasMissingInfo(CVideo video) {
        boolean missing = video.duration == 0.0F || video.thumbnailUrl == null || video.size == 0L;
        if (!missing && video.m3u8Stream != null && !video.m3u8Stream.subs.isEmpty()) {
            Iterator iterator = video.m3u8Stream.subs.iterator();
            while (iterator.hasNext()) {
                M3U8Sub sub = (M3U8Sub) iterator.next();
                if (sub.size == 0L) {
                    return true;
                }
            }
        }

        return missing;
    }

    /**
     * Synchronized so that concurrent workers create one result per page and update its visited
     * set consistently; returns false when the video is dropped or an exception occurs.
     */
    private synchronized boolean saveVideo(String pageUrl, CVideo curVideo) {
        try {
            CDetectVideoResult result = this.resultCache.get(pageUrl);
            if (result == null) {
                result = new CDetectVideoResult(pageUrl, new ConcurrentHashMap<>());
                this.resultCache.put(pageUrl, result);
            }

            // A plain video whose URL was already recorded as a stream rendition, and is not
            // already listed, is dropped. Example: a stream stored sub URL x, so a later probe of
            // x alone is rejected and its details are never fetched.
            if (curVideo.m3u8Stream == null && !result.getVideos().containsKey(curVideo.url) && result.getVisitedUrls().contains(curVideo.url)) {
                return false;
            } else {
                // For a stream, every sub URL and subUrls entry is marked visited, and listed
                // entries under any now-visited key are removed. A parsed stream keyed by its top
                // sub's URL is therefore removed here if already listed, then stored again below.
                if (curVideo.m3u8Stream != null) {
                    Iterator subIterator = curVideo.m3u8Stream.subs.iterator();

                    while (subIterator.hasNext()) {
                        M3U8Sub sub = (M3U8Sub) subIterator.next();
                        String subUrl = sub.url;
                        result.getVisitedUrls().add(subUrl);
                    }

                    if (curVideo.subUrls != null) {
                        result.getVisitedUrls().addAll(curVideo.subUrls);
                    }

                    // entries that belong to a stream are not listed on their own
                    Set del = new HashSet();
                    Iterator keyIterator = result.getVideos().keySet().iterator();

                    while (keyIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        if (result.getVisitedUrls().contains(key)) {
                            del.add(key);
                        }
                    }

                    if (del.size() > 0) {
                        keyIterator = del.iterator();

                        while (keyIterator.hasNext()) {
                            String delKey = (String) keyIterator.next();
                            result.getVideos().remove(delKey);
                        }
                    }
                }

                // A later video with the same URL replaces the earlier entry.
                result.getVideos().put(curVideo.url, curVideo);

                // Results for other pages are still cached but raise no events.
                if (TextUtils.equals(currentUrl, pageUrl)) {
                    listener.onVideoDetected(pageUrl, curVideo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Callback from CVideoDetailUtil. It returns silently when the page result or the video has
     * gone; size and duration are replaced when they differ, and a thumbnail is set only if none
     * exists yet.
     */
    @Override
    public void onDetailLoaded(String pageUrl, String url, Long size, Float duration, Bitmap img, Map detail) {

        CDetectVideoResult result = this.resultCache.get(pageUrl);

        if (result == null) return;
        CVideo video = result.getVideos().get(url);

        if (video == null) return;

        boolean changed = false;

        // The boxed comparison treats null as not supplied, so a zero value that is supplied still
        // overwrites.
        if (size != null && !Long.valueOf(video.size).equals(size)) {
            video.size = size;
            changed = true;
        }

        if (duration != null && !Float.valueOf(video.duration).equals(duration)) {
            video.duration = duration;
            changed = true;
        }

        if (img != null && video.thumbnail == null) {
            video.thumbnail = img;
            changed = true;
        }

        // detail maps a sub's quality to a pair of duration (Float) and size (Long); subs without
        // an entry keep their values, and changed is set even when no sub matched.
        if (detail != null && video.m3u8Stream != null && video.m3u8Stream.subs.size() > 0) {
            Iterator iterator = video.m3u8Stream.subs.iterator();

            while (iterator.hasNext()) {
                M3U8Sub sub = (M3U8Sub) iterator.next();
                Pair subDetail = (Pair) detail.get(sub.quality);
                if (subDetail != null) {
                    sub.duration = (Float) subDetail.first;
                    sub.size = (Long) subDetail.second;
                }
            }

            // Falls back to the first sub's size; in the parser path the subs are sorted highest
            // quality first, so this is the top rendition's size.
            if (video.size == 0L) {
                video.size = video.m3u8Stream.subs.get(0).size;
            }

            changed = true;
        }

        if (changed) {
            // Puts the same object back under its key before notifying, so readers of the map see
            // the updated fields.
            result.getVideos().put(url, video);

            if (TextUtils.equals(currentUrl, pageUrl)) {
                listener.onVideoUpdated(pageUrl, video);
            }
        }

    }

    public void submitParsedResult(String pageUrl, VideoParseResult result) {
        try {
            VideoResolution res = result.getResolutions().get(0);

            if (!res.getUrl().startsWith("https://") && !res.getUrl().startsWith("http://")) {
                return;
            }

            // The task carries the parser's size, thumbnail, duration, title-based file name and
            // quality, alongside the URL and headers.
            CDetectVideoTask task = new CDetectVideoTask(res.getUrl(), pageUrl, result.getHeaders());
            task.size = res.getSize();
            task.thumbnailUrl = result.getThumbnailUrl();
            task.duration = result.getDuration();
            task.fileName = result.getTitle() + ".mp4";
            task.quality = res.getQuality();
            this.taskQueue.put(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

    /**
     * The lowercase copy is used only for the scheme test; the original url is what gets queued.
     */
    public void submitTask(String pageUrl, String url, Map<String, String> headers) {
        try {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.startsWith("https://") || lowerUrl.startsWith("http://")) {
                this.taskQueue.put(new CDetectVideoTask(url, pageUrl, headers));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

    /**
     * No scheme check is done here: url becomes the base URL for parsing, and the task is type 1.
     */
    public void submitHtmlTask(String pageUrl, String html, String url, Map<String, String> headers) {
        try {
            this.taskQueue.put(new CDetectVideoTask(null, pageUrl, html, url, headers));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

    /**
     * Empties the current result in place but keeps it in the cache; clearing the visited set lets
     * renditions be listed on their own again.
     */
    public void clearCurrentResult() {
        CDetectVideoResult result = this.getCurrentResult();
        if (result != null) {
            result.getVideos().clear();
            result.getVisitedUrls().clear();
        }

    }

    /**
     * Before returning, plain entries whose key is in the visited set are pruned, while stream
     * entries stay even if their key is visited; the returned object is the live cached result.
     */
    public CDetectVideoResult getCurrentResult() {
        if (this.currentUrl != null) {
            CDetectVideoResult result = this.resultCache.get(this.currentUrl);
            if (result != null) {
                Iterator entryIterator = result.getVideos().entrySet().iterator();

                ArrayList<String> del = new ArrayList<>();

                while (entryIterator.hasNext()) {
                    Map.Entry<String, CVideo> ent = (Map.Entry) entryIterator.next();
                    if (result.getVisitedUrls().contains(ent.getKey())) {
                        del.add(ent.getKey());
                    }
                }

                if (del.size() > 0) {
                    Iterator keyIterator = del.iterator();

                    while (keyIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        CVideo video = result.getVideos().get(key);
                        if (video != null && video.m3u8Stream == null) {
                            result.getVideos().remove(key);
                        }
                    }
                }
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Clearing the queue drops tasks for the previous page that no worker has taken yet; tasks
     * already running still finish and are saved, but raise no events.
     */
    public void setCurrentUrl(String url) {
        if (!TextUtils.equals(this.currentUrl, url)) {
            this.currentUrl = url;
            this.taskQueue.clear();
        }

    }

    /**
     * Clears the queue and caches first, then interrupts each worker and waits up to one second
     * for each to end.
     */
    public void shutdown() {
        CVideoDetailUtil.getInstance().removeListener(this);
        this.taskQueue.clear();
        this.videoCache.clear();
        this.resultCache.clear();
        Iterator iterator = this.threads.iterator();

        while (iterator.hasNext()) {
            CVideoDetector.CDetectVideoThread t = (CVideoDetector.CDetectVideoThread) iterator.next();

            try {
                t.interrupt();
                t.join(1000L);
            } catch (Exception e) {
            }
        }

        this.threads.clear();
    }

    /**
     * Type 0 means probe a media URL, and type 1 means parse an HTML snapshot against baseUrl.
     */
    public static class CDetectVideoTask {
        public String url;
        public String pageUrl;
        public String html;
        public String baseUrl;
        public String thumbnailUrl;
        public String fileName;
        public String fileNameSuffix;
        public long size;
        public float duration = 0.0F;
        public int quality = 0;
        public int height;
        Map<String, String> headers;
        public int type;

        public CDetectVideoTask(String url, String pageUrl, Map<String, String> headers) {
            this.url = url;
            this.pageUrl = pageUrl;
            this.headers = headers;
            this.type = 0;
        }

        public CDetectVideoTask(String url, String pageUrl, String html, String baseUrl, Map<String, String> headers) {
            this.url = url;
            this.pageUrl = pageUrl;
            this.html = html;
            this.baseUrl = baseUrl;
            this.headers = headers;
            this.type = 1;
        }
    }

    /**
     * busy is 1 while a task is being handled; it is written only under the detector lock.
     */
    public class CDetectVideoThread extends Thread {
        public int busy = 0;

        public CDetectVideoThread() {
        }

        @Override
        public void run() {
            super.run();

            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Blocks until a task arrives; interruption while waiting exits through the
                    // InterruptedException handler.
                    CDetectVideoTask task = CVideoDetector.this.taskQueue.take();
                    synchronized (CVideoDetector.this) {
                        this.busy = 1;
                    }
                    // Fired on the worker thread once for every task taken.
                    CVideoDetector.this.listener.onDetectStarted();

                    if (task.type == 1) {
                        VideoParseResult result = HtmlVideoParserManager.getInstance().parse(task.pageUrl, task.headers, task.html, task.baseUrl);
                        if (result != null) {
                            result.getTitle();
                            result.getDuration();
                            result.getResolutions().size();
                            result.getThumbnailUrl();
                            result.getHeaders();

                            // A direct result goes back into the queue as a URL task, so it passes
                            // through the probe, cache and size filter.
                            if (result.isDirect()) {
                                if (result.getResolutions() != null) {
                                    VideoResolution mp4Vr = result.getResolutions().get(0);
                                    result.getTitle();
                                    mp4Vr.getUrl();
                                    result.getHeaders();
                                    CVideoDetector.this.submitParsedResult(task.pageUrl, result);
                                }
                            } else {
                                // highest quality first
                                Collections.sort(result.getResolutions(), new Comparator<VideoResolution>() {
                                    @Override
                                    public int compare(VideoResolution o1, VideoResolution o2) {
                                        return Integer.compare(o2.getQuality(), o1.getQuality());
                                    }
                                });

                                // The first resolution after sorting becomes the entry and
                                // supplies its URL key, while every resolution, the first
                                // included, is added as a sub. Example: qualities 480, 1080 and
                                // 720 give an entry keyed by the 1080 URL with three subs.
                                CVideo m3u8Video = null;
                                Iterator iterator = result.getResolutions().iterator();
                                while (iterator.hasNext()) {
                                    VideoResolution vr = (VideoResolution) iterator.next();
                                    if (m3u8Video == null) {
                                        String videoUrl = vr.getUrl();
                                        m3u8Video = new CVideo(videoUrl, result.getTitle() + ".mp4", "", "");
                                        m3u8Video.thumbnailUrl = result.getThumbnailUrl();
                                        m3u8Video.duration = result.getDuration();
                                        m3u8Video.size = vr.getSize();
                                        m3u8Video.m3u8Stream = new M3U8Stream();
                                        m3u8Video.headers = result.getHeaders();
                                        m3u8Video.fromParser = true;
                                        m3u8Video.quality = vr.getQuality();
                                    }

                                    M3U8Sub sub = new M3U8Sub();
                                    sub.url = vr.getUrl();
                                    sub.size = vr.getSize();
                                    sub.quality = vr.getQuality();
                                    m3u8Video.m3u8Stream.subs.add(sub);
                                }

                                // Details are requested only for a stream that was saved and still
                                // has missing info.
                                if (saveVideo(task.pageUrl, m3u8Video)) {
                                    boolean missingInfo = hasMissingInfo(m3u8Video);
                                    if (missingInfo) {
                                        CVideoDetailUtil.getInstance().enqueue(task.pageUrl, m3u8Video);
                                    }
                                }
                            }
                        }
                    } else {
                        // Null probe results are not cached, so a URL that failed is probed again
                        // on its next task.
                        CVideo cacheVideo = CVideoDetector.this.videoCache.get(task.url);
                        if (cacheVideo == null) {
                            cacheVideo = CDetectorUtil.getInstance().detectVideo(task);
                            if (cacheVideo != null) {
                                CVideoDetector.this.videoCache.put(task.url, cacheVideo);
                            }
                        }

                        if (cacheVideo != null) {
                            // Streams pass regardless of size; other videos need a size at least
                            // the host's limit. Example: with a 1,000,000 limit, a 500,000-byte
                            // file is dropped, and an unknown size of 0 passes only if the limit
                            // is 0 or less.
                            long filesize = FileSizeFilterManager.getInstance().getSizeLimit(WebUtils.getHost(task.pageUrl));
                            boolean m3u8 = TextUtils.equals(cacheVideo.format, "m3u8");
                            if (m3u8 || cacheVideo.size >= filesize) {
                                if (saveVideo(task.pageUrl, cacheVideo)) {
                                    // Only the top-level fields are checked here; sub sizes are
                                    // not, unlike hasMissingInfo.
                                    if (cacheVideo.duration == 0.0F || cacheVideo.thumbnailUrl == null || cacheVideo.size == 0L) {
                                        CVideoDetailUtil.getInstance().enqueue(task.pageUrl, cacheVideo);
                                    }
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and ends the thread.
                    Thread.currentThread().interrupt();
                    return;
                } catch (Exception e) {
                    // a failed task is skipped, the thread keeps serving the queue
                } finally {
                    // The busy reset and the idle check run under the detector lock, so a worker
                    // finishing now sees the busy flags other finishing workers have already
                    // cleared; the finished event fires when the queue is empty and no thread
                    // reports busy.
                    synchronized (CVideoDetector.this) {
                        this.busy = 0;
                        if (CVideoDetector.this.taskQueue.size() == 0 && CVideoDetector.this.allThreadsIdle()) {
                            CVideoDetector.this.listener.onDetectFinished();
                        }
                    }
                }
            }
        }
    }
}
