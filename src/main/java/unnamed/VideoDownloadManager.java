/*
 * Manages the app's video downloads through one shared instance. On creation it registers for
 * network state, reads whether Wi-Fi is up, reloads saved tasks from the database and deletes
 * leftover temp files. New tasks start only while fewer than two hold a slot; others wait in a
 * queue, and while the Wi-Fi-only preference is on without Wi-Fi they are parked until resumeAll.
 * Plain files go through download, which splits the file into byte ranges written into a ".tmp"
 * file and records progress in "_bp.tmp". HLS playlists go through downloadSegments, which fetches
 * segments into a "_ts.tmp" directory and merges them with FFmpeg. Each change is persisted
 * through the database adapter and reported to the listeners and the service notification.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;
import android.webkit.CookieManager;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaosapp.application.BLYApplication;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.download.VideoDownloadService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.daldato.cloneapp.privacyspace.browser.db.DownloadSiteDao;
import com.daldato.cloneapp.privacyspace.browser.request.CTrustOkhttpClient;

import android.net.Uri;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Several locks guard the shared state: the tasks list is guarded by its own monitor, waitingQueue
 * by the manager's monitor, pendingNetworkQueue and listeners by their own monitors. Status values
 * used here: -1 error, 0 paused, 1 downloading, 2 waiting for a slot, 3 finished, 4 waiting for
 * Wi-Fi, 5 set while HLS segments are merged.
 */
public final class VideoDownloadManager {

    /**
     * Created lazily by getInstance under the class lock; it is not cleared anywhere in this
     * class.
     */
    public static VideoDownloadManager instance;
    /**
     * Holds lower-case header names that applyHeaders drops from caller-supplied maps, so a stored
     * "Range" header cannot clash with the ranges this class sets itself.
     */
    public static final HashSet ignoredHeaders = new HashSet<>();
    /**
     * Maps a task id to its pair of worker threads. startTask creates or replaces the pair, and
     * pause interrupts both threads without removing the entry.
     */
    public final HashMap workers = new HashMap<>();
    /**
     * Counts tasks that hold a download slot. startTask increments it, pause gives a slot back,
     * and addTask and startWaitingTasks admit work only while it is below 2.
     */
    public final AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * FIFO of status-2 tasks, filled with offer and drained with poll; every access in this class
     * happens inside synchronized (this).
     */
    public final LinkedList waitingQueue = new LinkedList<>();
    /**
     * FIFO of status-4 tasks held back by the Wi-Fi-only rule; resumeAll moves them all into
     * waitingQueue.
     */
    public final LinkedList pendingNetworkQueue = new LinkedList<>();
    /**
     * Maps a task id to an executor; pause removes the entry and calls shutdownNow on it.
     */
    public final HashMap executors = new HashMap<>();
    /**
     * All known tasks, with unfinished ones placed ahead of finished ones by the constructor.
     */
    public final ArrayList tasks = new ArrayList<>();
    /**
     * Wraps the SharedState database. updateDownloadInfo writes a column-to-value map for one task
     * id, and removeTask casts value back to SharedState to run SQL.
     */
    public final MultiPurposeAdapter database;
    /**
     * Set from the active network at construction, cleared by pauseAll and set by resumeAll. The
     * Wi-Fi-only checks in addTask, startWaitingTasks, download and downloadSegment read it.
     */
    public boolean wifiConnected = false;
    /**
     * Weak, so the manager does not keep the service alive; getService yields null when it is
     * unset or has been collected.
     */
    public WeakReference serviceRef;
    public final ArrayList listeners = new ArrayList<>();
    /**
     * One lock object per init-map URL, created on demand by downloadSegment and dropped once that
     * map's bytes are cached in a file.
     */
    public final ConcurrentHashMap xmapLocks = new ConcurrentHashMap<>();
    /**
     * In-memory cache of response bytes keyed by URL, filled by fetchBytes, so an AES key shared
     * by many segments is fetched once while it stays cached.
     */
    public final TypedLruCache memoryCache = new TypedLruCache((byte) 3, 50);
    /**
     * Acquired with a timeout in startTask and released by releaseWakeLock.
     */
    public PowerManager.WakeLock wakeLock;

    static {
        // Stored in lower case because applyHeaders lower-cases each caller key before the lookup.
        ignoredHeaders.add("range");
        Pattern.compile("(?i)(?:seg|seq)_(\\d+)\\.ts");
    }

    /**
     * The constructor does all setup in order: database adapter, network registration, Wi-Fi
     * check, task restore, temp-file purge and a status broadcast. It runs once, from getInstance.
     */
    public VideoDownloadManager() {
        BLYApplication app = BLYApplication.instance;
        MultiPurposeAdapter adapter = new MultiPurposeAdapter((byte) 5, false);
        adapter.value = null;
        // removeTask later casts value back to SharedState, so value must stay a SharedState.
        adapter.value = SharedState.getContextInstance(app);
        this.database = adapter;
        NetworkStateManager stateManager = NetworkStateManager.getInstance(BLYApplication.instance);
        // Registration is guarded by the state manager's listener list and happens once.
        // dispatchState hands this manager the current state right away instead of waiting for the
        // next change.
        synchronized (stateManager.listeners) {
            if (!stateManager.listeners.contains(this)) {
                stateManager.listeners.add(this);
                int state = stateManager.currentState();
                NetworkStateManager.dispatchState(this, state);
                Log.d("NetworkStateManager", "添加监听器，当前状态: ".concat(NetworkStateManager.stateName(state)));
            }
        }

        // getActiveNetwork returns null when nothing is connected; that path keeps wifiConnected
        // false.
        ConnectivityManager connectivityManager = (ConnectivityManager) BLYApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // With no active network, wifiConnected stays false.
            this.wifiConnected = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            if (capabilities != null) {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }

        // The restore runs under the tasks lock and clears both queues, so no task starts from a
        // stale queue entry.
        synchronized (this.tasks) {
            ArrayList all = this.database.getAllDownloads();
            this.tasks.clear();
            this.waitingQueue.clear();
            this.pendingNetworkQueue.clear();
            ArrayList unfinished = new ArrayList<>();
            Iterator iterator = all.iterator();
            while (iterator.hasNext()) {
                DownloadItem item = (DownloadItem) iterator.next();
                int status = item.status;
                // Finished tasks (3) stay in all; any other task moves to unfinished. Errors keep
                // -1, and every other status becomes 0, because the constructor starts no worker.
                // For example, a task saved as 1 reloads as 0 (paused).
                if (status != 3) {
                    if (status != -1) {
                        item.status = 0;
                    }
                    unfinished.add(item);
                    iterator.remove();
                }
            }
            this.tasks.addAll(all);
            // Inserting at index 0 puts the unfinished tasks first in their stored order. For
            // example, stored [A:3, B:1, C:3, D:-1] becomes [B:0, D:-1, A:3, C:3].
            this.tasks.addAll(0, unfinished);
        }

        // delete leftover temp files that belong to no known task
        File[] files = AppUtils2.getDownloadDir(BLYApplication.instance).listFiles(new TempFileFilter((byte) 4));
        if (files != null) {
            outer:
            for (File file : files) {
                synchronized (this.tasks) {
                    boolean directory = file.isDirectory();
                    String absolutePath = file.getAbsolutePath();
                    ArrayList list = this.tasks;
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        DownloadItem item = (DownloadItem) list.get(i);
                        i++;
                        if (directory) {
                            if (TextUtils.equals(item.filePath + "_ts.tmp", absolutePath)) {
                                continue outer;
                            }
                            if (TextUtils.equals(item.filePath + "_audio_ts.tmp", absolutePath)) {
                                continue outer;
                            }
                        } else {
                            if (TextUtils.equals(item.filePath + ".tmp", absolutePath)) {
                                continue outer;
                            }
                            if (TextUtils.equals(item.filePath + "_bp.tmp", absolutePath)) {
                                continue outer;
                            }
                        }
                    }
                }
                file.getAbsolutePath();
                // An unclaimed directory is removed with its contents and a plain file is deleted.
                // Delete results are ignored, so a file that cannot be deleted simply stays.
                if (file.isDirectory()) {
                    MediaFileHelper.deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
        }
        // Tells receivers of ACTION_DOWNLOAD_STATUS_CHANGE that the task list is ready.
        BLYApplication.instance.sendBroadcast(new Intent("ACTION_DOWNLOAD_STATUS_CHANGE"));
    }

    /**
     * Parses the "_bp.tmp" format written by writeProgressFile, one range per line as
     * start,end,downloaded,finished. For example, "0,999,500,false" gives a range of bytes 0..999
     * with 500 done. Lines with fewer than four fields are skipped, and a bad number throws
     * NumberFormatException to the caller. singleConnection is not stored, so it keeps its
     * default.
     */
    public static ArrayList readProgressFile(File file) throws IOException {
        ArrayList list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return list;
                }
                String[] parts = line.split(",");
                if (parts.length >= 4) {
                    FileEntry entry = new FileEntry();
                    entry.start = Long.parseLong(parts[0]);
                    entry.end = Long.parseLong(parts[1]);
                    entry.downloaded = Long.parseLong(parts[2]);
                    entry.finished = Boolean.parseBoolean(parts[3]);
                    list.add(entry);
                }
            }
        }
    }

    /**
     * Copies the whole file to output's current position. The copy holds output's monitor, so
     * segment writes sharing that output cannot interleave with it. Returns false when the file is
     * missing or an IOException occurs; bytes copied before the error stay in output.
     */
    public static boolean appendFileTo(File file, RandomAccessFile output) {
        if (file.exists()) {
            try (RandomAccessFile input = new RandomAccessFile(file, "r")) {
                byte[] buffer = new byte[8192];
                synchronized (output) {
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            return true;
                        }
                        output.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Overwrites the file with one line per range in the layout readProgressFile expects. For
     * example, a range 1000..1999 with 300 done and not finished becomes "1000,1999,300,false".
     */
    public static void writeProgressFile(File file, List list) {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            for (FileEntry entry : (List<FileEntry>) list) {
                writer.write(entry.start + "," + entry.end + "," + entry.downloaded + "," + entry.finished);
                writer.newLine();
            }
        } catch (IOException e) {
            // progress is simply not saved
        }
    }

    /** The same headers put on the app's own GET builder (HlsPlaylistParser). */
    public static void applyHeaders(GetRequestBuilder builder, String url, Map headers) {
        // A throwaway OkHttp request is built only to gather the same header set as the other
        // overload, then each name/value pair is copied in order.
        Request.Builder b = new Request.Builder().url(url);
        applyHeaders(b, url, headers);
        okhttp3.Headers h = b.build().headers();
        for (int i = 0; i < h.size(); i++) {
            builder.addHeader(h.name(i), h.value(i));
        }
    }

    /**
     * Adds the User-Agent, then the WebView cookies for url, then the caller's headers minus the
     * ignored names. The cookie lookup uses the url argument; downloadSegment and openStream pass
     * item.url, so segment and map requests carry the cookies of the item's own URL.
     */
    public static void applyHeaders(Request.Builder builder, String url, Map headers) {
        builder.addHeader("User-Agent", ResponseCache.userAgent);
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            builder.addHeader("Cookie", cookie);
        }
        if (headers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                // Lower-casing makes the ignore check match "Range", "RANGE" and "range" alike.
                String key = ((String) entry.getKey()).toLowerCase();
                if (ignoredHeaders.contains(key)) {
                    entry.getKey();
                    entry.getValue();
                    continue;
                }
                // addHeader appends instead of replacing, so a caller-supplied User-Agent or
                // Cookie is sent next to the ones added above.
                builder.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
    }

    /**
     * Sums the sizes of direct children whose names end in ".ts", without recursing. A missing or
     * unreadable directory gives 0.
     */
    public static long getDirSize(File dir) {
        long size = 0L;
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().endsWith(".ts")) {
                        size += file.length();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Fetches one byte range of item.url into file at offset start + downloaded. entry.downloaded
     * advances as data is written, so download's monitor loop and the progress file both see live
     * progress. For example, start 1000, end 1999 and downloaded 300 request "bytes=1300-1999" and
     * expect 700 bytes.
     */
    public static void downloadRange(DownloadItem item, File file, FileEntry entry) throws IOException {
        OkHttpClient client = CTrustOkhttpClient.getInstance().getClient();
        Response response = null;
        RandomAccessFile output = null;
        InputStream stream = null;
        try {
            boolean single = entry.singleConnection;
            Request.Builder builder = new Request.Builder();
            applyHeaders(builder, item.url, item.headers);
            // A single-connection range sends no Range header, so the server sends the whole body
            // from byte 0.
            if (!single) {
                builder.addHeader("Range", "bytes=" + (entry.start + entry.downloaded) + "-" + entry.end);
            }
            builder.url(item.url);
            builder.get();
            Request request = builder.build();
            response = client.newCall(request).execute();
            int code = response.code();
            Headers headers = response.headers();
            // only ranged requests are expected to answer with 206
            if (!response.isSuccessful() || !single && code != 206) {
                throw new IOException("Download Exception");
            }
            String contentRange = headers.get("Content-Range");
            String contentLength = headers.get("Content-Length");
            long offset = entry.start + entry.downloaded;
            // The remaining count includes both ends: end - offset + 1, e.g. 1999 - 1300 + 1 =
            // 700.
            long expected = entry.end - offset + 1L;
            // The Content-Range check only tests that the header contains the decimal offset
            // somewhere in its text.
            if (!single && (contentRange == null || !contentRange.contains(String.valueOf(offset)))) {
                throw new IOException("Download Exception");
            }
            // A Content-Length that differs from the remaining byte count aborts before anything
            // is written. A missing Content-Length, or any when the size is unknown, is accepted.
            if (contentLength != null && item.fileSize > 0L && Long.parseLong(contentLength) != expected) {
                throw new IOException("Download Exception Size nont Compat");
            }
            // Each range opens its own handle and seeks to its own offset, so parallel ranges
            // write separate regions of the same file.
            output = new RandomAccessFile(file, "rw");
            output.seek(offset);
            stream = response.body().byteStream();
            byte[] buffer = new byte[8192];
            long lastTime = System.currentTimeMillis();
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                // Status is checked after each read. Leaving status 1 throws, and bytes already
                // written stay counted in entry.downloaded, so a later resume continues from
                // there.
                if (item.status != 1) {
                    throw new IOException("下载已暂停");
                }
                output.write(buffer, 0, read);
                entry.downloaded = entry.downloaded + read;
                if (System.currentTimeMillis() - lastTime > 1000L) {
                    lastTime = System.currentTimeMillis();
                    long percent = entry.downloaded * 100L / (entry.end - entry.start + 1L);
                }
            }
            // finished is set only after the body reaches end of stream. For an unknown size,
            // whose end is Long.MAX_VALUE - 1, the end of stream is what ends the range.
            entry.finished = true;
        } finally {
            // Stream, file and response are closed on every path, including the throws above.
            ChaosFilter.closeQuietly(stream, output, response);
        }
    }

    /**
     * Runs one HLS download. It fetches the playlist, resumes from segments already saved, submits
     * the rest to executor, then merges on full success or calls itself again with retries - 1
     * while the task is still downloading. A missing or empty playlist ends in notifyError.
     */
    public static void downloadSegments(VideoDownloadManager manager, ExecutorService executor, DownloadItem item, int retries) {
        MediaItem playlist = fetchPlaylist(item.url, item);
        if (playlist != null && !playlist.items.isEmpty()) {
            playlist.items.size();
            // Segments live in filePath + "_ts.tmp", the same directory name the constructor's
            // purge keeps for a known task.
            File dir = new File(item.filePath + "_ts.tmp");
            if (!dir.exists() && !dir.mkdirs()) {
                dir.getAbsolutePath();
                manager.notifyError(item);
                return;
            }
            // A thumbnail is taken once, from the playlist's middle segment, and both persisted
            // and announced to listeners.
            if (item.thumbnail == null) {
                ThumbnailCache.getInstance();
                Bitmap bitmap = ThumbnailCache.getSegmentThumbnail(playlist.key, playlist.middleThumbnail(), item.thumbnailKey, item.headers);
                if (bitmap != null && !bitmap.isRecycled()) {
                    item.thumbnail = bitmap;
                    manager.notifyThumbnail(item);
                    manager.notifyThumbnailChanged(item);
                }
            }
            ArrayList done = new ArrayList<>();
            File[] files = dir.listFiles();
            long size = 0L;
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    // Only files named seg_N.ts count as done. An in-progress file such as
                    // "seg_12.ts.tmp" ends in ".tmp" and is ignored, while "seg_12.ts" gives index
                    // 12.
                    if (name.startsWith("seg_") && name.endsWith(".ts")) {
                        try {
                            done.add(Integer.valueOf(Integer.parseInt(name.substring(4, name.lastIndexOf(".")))));
                            size += file.length();
                        } catch (NumberFormatException e) {
                            // not a segment file
                        }
                    }
                }
            }
            done.size();
            // The bytes of saved segments become the starting progress, so a resumed task does not
            // show 0.
            item.setDownloadedSize(size);
            manager.notifyProgress(item);
            // With no known size, an estimate from the parser is used when it is positive;
            // otherwise fileSize stays 0.
            if (item.fileSize == 0L) {
                long estimated = (Long) HlsPlaylistParser.estimateLength(playlist, item.headers).first;
                if (estimated > 0L) {
                    item.fileSize = estimated;
                    manager.notifyFileSize(item);
                }
            }
            ArrayList segments = playlist.items;
            AtomicInteger succeeded = new AtomicInteger(0);
            AtomicInteger failed = new AtomicInteger(0);
            // The completion service hands back results in finishing order, not submit order.
            ExecutorCompletionService completionService = new ExecutorCompletionService<>(executor);
            int total = segments.size();
            int submitted = 0;
            for (int index = 0; index < total; index++) {
                HlsSegment segment = (HlsSegment) segments.get(index);
                // A segment already on disk counts as a success without a request.
                if (done.contains(index)) {
                    succeeded.incrementAndGet();
                    manager.notifyStatus(item);
                } else {
                    // Each submitted task gets a ".ts.tmp" path, which the resume scan above does
                    // not count as done.
                    File segmentFile = new File(dir, "seg_" + index + ".ts.tmp");
                    completionService.submit(new SegmentTask(manager, index, total, item, segmentFile, segment, dir));
                    submitted++;
                }
            }
            // Exactly as many results are taken as were submitted. Each result's Pair.first is the
            // success flag, and an exception from a task counts as a failure.
            for (int i = 0; i < submitted; i++) {
                try {
                    if ((Boolean) ((Pair) completionService.take().get()).first) {
                        succeeded.incrementAndGet();
                    } else {
                        failed.incrementAndGet();
                    }
                } catch (Exception e) {
                    failed.incrementAndGet();
                }
                manager.notifyStatus(item);
            }
            int count = segments.size();
            failed.get();
            succeeded.get();
            // Merging starts only when no segment failed and every playlist entry counted as done.
            if (failed.get() == 0 && succeeded.get() == count) {
                item.status = 5;
                manager.notifyStatus(item);
                try {
                    String merged = concatTsFiles(dir, "video_merged");
                    // The merged file is renamed onto filePath. A null result, a failed rename or
                    // an exception leads to notifyError.
                    if (merged != null && new File(merged).renameTo(new File(item.filePath))) {
                        File result = new File(item.filePath);
                        // fileSize becomes the merged file's length; the segment directory is
                        // deleted only after the rename succeeded.
                        item.fileSize = result.length();
                        MediaFileHelper.deleteRecursively(dir);
                        manager.notifyMerged(item);
                        manager.onDownloadSuccess(item);
                        StringUtils3.scanMediaFile(result);
                        return;
                    }
                } catch (Exception e) {
                    // reported as an error below
                }
                manager.notifyError(item);
            } else if (item.status == 1 && retries > 0) {
                // The retry re-fetches the playlist and skips segments saved so far. For example,
                // retries 2 allows up to three passes while status stays 1.
                downloadSegments(manager, executor, item, retries - 1);
            } else {
                succeeded.get();
                failed.get();
            }
            return;
        }
        manager.notifyError(item);
    }

    /**
     * Removes case-insensitive duplicate header names. Whichever spelling is reached first in the
     * map's iteration order stays; later spellings, such as "referer" after "Referer", are
     * removed.
     */
    public static void removeDuplicateHeaders(Map headers) {
        if (headers != null) {
            HashSet duplicates = new HashSet<>();
            HashSet seen = new HashSet<>();
            for (String key : (Set<String>) headers.keySet()) {
                if (!seen.add(key.toLowerCase())) {
                    duplicates.add(key);
                }
            }
            for (String key : (HashSet<String>) duplicates) {
                headers.remove(key);
            }
        }
    }

    /**
     * Builds the 16-byte AES IV. A hex string loses a leading "0x", is left-padded with zeros or
     * cut to 32 digits, then read two digits per byte; "0x1A" gives 15 zero bytes then 0x1A.
     * Non-hex digits make parseInt throw. Without an IV string, sequence fills the last four bytes
     * big-endian: 258 gives bytes[14] = 0x01 and bytes[15] = 0x02. downloadSegment passes the
     * segment's list index as sequence.
     */
    public static byte[] toAesIv(int sequence, String iv) {
        int i = 0;
        if (iv != null && !iv.isEmpty()) {
            if (iv.startsWith("0x") || iv.startsWith("0X")) {
                iv = iv.substring(2);
            }
            if (iv.length() < 32) {
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < 32 - iv.length(); j++) {
                    builder.append('0');
                }
                iv = builder.append(iv).toString();
            } else if (iv.length() > 32) {
                iv = iv.substring(0, 32);
            }
            byte[] bytes = new byte[16];
            for (; i < 16; i++) {
                int pos = i * 2;
                bytes[i] = (byte) Integer.parseInt(iv.substring(pos, pos + 2), 16);
            }
            return bytes;
        }
        // no IV given: the media sequence number, big-endian, in the last bytes
        byte[] bytes = new byte[16];
        for (; i < 4; i++) {
            bytes[15 - i] = (byte) (sequence >> i * 8 & 0xff);
        }
        return bytes;
    }

    /**
     * Creates the instance on first call; the class lock ensures a single constructor run.
     */
    public static VideoDownloadManager getInstance() {
        VideoDownloadManager manager;
        synchronized (VideoDownloadManager.class) {
            manager = instance;
            if (manager == null) {
                manager = new VideoDownloadManager();
                instance = manager;
            }
        }
        return manager;
    }

    /**
     * Uses the same seg_N.ts rule as downloadSegments' resume scan; the order follows listFiles
     * and is not sorted.
     */
    public static ArrayList listSegmentIndexes(File dir) {
        ArrayList list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.startsWith("seg_") && name.endsWith(".ts")) {
                    try {
                        list.add(Integer.valueOf(Integer.parseInt(name.substring(4, name.lastIndexOf(".")))));
                    } catch (NumberFormatException e) {
                        // not a segment file
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the body stream of a 2xx response, and the caller must close it. Any other code
     * closes the response and returns null. Headers come from item.url, not url.
     */
    public static InputStream openStream(String url, DownloadItem item) throws IOException {
        OkHttpClient client = CTrustOkhttpClient.getInstance().getClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        applyHeaders(builder, item.url, item.headers);
        Request request = builder.build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            return null;
        }
        return response.body().byteStream();
    }

    /**
     * Merges the segment files in dir into baseName plus ".mp4", or ".m4a" for ADTS AAC audio, and
     * returns the output path or null. The first segment is probed with FFmpeg, and the probe text
     * picks one of three paths: fragmented MP4 with h264 is converted to TS and then concatenated,
     * other fragmented MP4 is concatenated by stream copy, and everything else is concatenated
     * with the ADTS-to-ASC audio filter.
     */
    public static String concatTsFiles(File dir, String baseName) throws IOException {
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles(new SegmentFileFilter());
            if (files != null && files.length != 0) {
                Arrays.sort(files, new MultiComparator((byte) 27));
                String probe = FfmpegResult.execute("-i \"" + files[0].getAbsolutePath() + "\" -hide_banner").output().toLowerCase();
                // Audio-only needs both "audio: aac" and "adts" in the lower-cased probe text.
                boolean audioOnly = probe.contains("audio: aac") && probe.contains("adts");
                boolean mpegTs = probe.contains("mpegts");
                boolean mp4 = probe.contains("mov,mp4,m4a,3gp,3g2,mj2");
                // This reduces to mp4 && (a fragment marker || !mpegTs). For example, a probe
                // showing the MP4 demuxer name and no "mpegts" takes the fragmented path.
                boolean fragmentedMp4 = mp4 && (probe.contains("moof") || probe.contains("traf") || probe.contains("cmfc"))
                        || mp4 && !mpegTs;
                Matcher matcher = Pattern.compile("video: ([^ ,]+)").matcher(probe);
                // With no "video: " match the codec defaults to "h264", so a probe without a video
                // line also takes the TS conversion path.
                String codec = matcher.find() ? matcher.group(1).trim() : "h264";
                String extension = audioOnly ? ".m4a" : ".mp4";
                File output = new File(dir, baseName.concat(extension));
                if (fragmentedMp4) {
                    if ("h264".equalsIgnoreCase(codec)) {
                        ArrayList converted = new ArrayList<>();
                        for (File segment : files) {
                            // Each converted copy sits next to its source with ".ts" appended,
                            // e.g. "seg_3.ts" becomes "seg_3.ts.ts".
                            File tsFile = new File(segment.getParent(), segment.getName() + ".ts");
                            FfmpegResult result = FfmpegResult.execute("-i \"" + segment.getAbsolutePath()
                                    + "\" -c copy -bsf:v h264_mp4toannexb -f mpegts -y \"" + tsFile.getAbsolutePath()
                                    + "\"");
                            // The first failed conversion returns null, and copies made so far
                            // remain in dir.
                            if (result.returnCode.value != 0) {
                                ExceptionHelper.logError("fMP4 转 TS 失败: ".concat(result.output()));
                                return null;
                            }
                            converted.add(tsFile);
                        }
                        File listFile = new File(dir, "list.txt");
                        try (Writer writer = new FileWriter(listFile, false)) {
                            int size = converted.size();
                            int i = 0;
                            while (i < size) {
                                File tsFile = (File) converted.get(i);
                                i++;
                                writer.write("file '"
                                        + tsFile.getAbsolutePath().replace("\\", "/").replace("'", "'\\''") + "'\n");
                            }
                        }
                        // "-safe 0" lets the list hold absolute paths, and "-y" overwrites an
                        // output left by an earlier attempt.
                        FfmpegResult result = FfmpegResult.execute("-f concat -safe 0 -i \"" + listFile.getAbsolutePath()
                                + "\" -c copy -bsf:a aac_adtstoasc -movflags +faststart -y \"" + output.getAbsolutePath()
                                + "\"");
                        if (result.returnCode.value == 0) {
                            int size = converted.size();
                            int i = 0;
                            while (i < size) {
                                File tsFile = (File) converted.get(i);
                                i++;
                                // The converted copies and list.txt are deleted only after a
                                // successful concat.
                                tsFile.delete();
                            }
                            listFile.delete();
                            output.getAbsolutePath();
                            return output.getAbsolutePath();
                        }
                        ExceptionHelper.logError("TS concat 合并失败: ".concat(result.output()));
                        return null;
                    }
                    File listFile = new File(dir, "list.txt");
                    try (Writer writer = new FileWriter(listFile, false)) {
                        for (File segment : files) {
                            writer.write("file '" + segment.getAbsolutePath().replace("\\", "/").replace("'", "'\\''")
                                    + "'\n");
                        }
                    }
                    FfmpegResult result = FfmpegResult.execute("-f concat -safe 0 -i \"" + listFile.getAbsolutePath()
                            + "\" -c copy -movflags +faststart -y \"" + output.getAbsolutePath() + "\"");
                    if (result.returnCode.value == 0) {
                        listFile.delete();
                        output.getAbsolutePath();
                        return output.getAbsolutePath();
                    }
                    ExceptionHelper.logError("fMP4 concat 合并失败: ".concat(result.output()));
                    return null;
                }
                File listFile = new File(dir, "list.txt");
                try (Writer writer = new FileWriter(listFile, false)) {
                    for (File segment : files) {
                        writer.write("file '" + segment.getAbsolutePath().replace("\\", "/").replace("'", "'\\''")
                                + "'\n");
                    }
                }
                FfmpegResult result = FfmpegResult.execute("-f concat -safe 0 -i \"" + listFile.getAbsolutePath()
                        + "\" -c copy -bsf:a aac_adtstoasc -movflags +faststart -y \"" + output.getAbsolutePath() + "\"");
                if (result.returnCode.value == 0) {
                    output.getAbsolutePath();
                    return output.getAbsolutePath();
                }
                ExceptionHelper.logError("分片合并失败: ".concat(result.output()));
                return null;
            }
            LogHelper.warn(StringUtil.describe(dir, "目录中没有找到 TS 文件: "));
            return null;
        }
        LogHelper.error(StringUtil.describe(dir, "TS 目录不存在: "));
        return null;
    }

    /**
     * Tries to parse the playlist at most twice, sleeping one second after a null result. Trace:
     * attempts 2 parses once; if null it sleeps and parses again with attempts 1; attempts 0 then
     * returns whatever the second parse gave. It returns null early when the task leaves status 1
     * or the sleep is interrupted.
     */
    public static MediaItem fetchPlaylist(String url, DownloadItem item) {
        int attempts = 2;
        MediaItem playlist = null;
        while (true) {
            int remaining = attempts - 1;
            if (attempts <= 0 || playlist != null) {
                return playlist;
            }
            if (item.status != 1) {
                return null;
            }
            playlist = HlsPlaylistParser.parsePlaylist(url, item.headers, false, false);
            if (playlist == null) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            attempts = remaining;
        }
    }

    /**
     * Pauses the first task with this id: status becomes 0, the task leaves waitingQueue, and its
     * threads are interrupted. It gives back its slot, lets waiting tasks start, stops its
     * executor, then persists and announces the status. An unknown id does nothing.
     * startWaitingTasks runs here with the tasks lock held, so locks are taken in the order tasks,
     * then this; keep that order elsewhere.
     */
    public final void pause(String id) {
        synchronized (this.tasks) {
            ArrayList list = this.tasks;
            int size = list.size();
            int i = 0;
            while (i < size) {
                DownloadItem item = (DownloadItem) list.get(i);
                i++;
                if (!TextUtils.equals(item.id, id)) {
                    continue;
                }
                int previous = item.status;
                item.status = 0;
                synchronized (this) {
                    this.waitingQueue.remove(item);
                }
                WorkerThreads threads = (WorkerThreads) this.workers.get(id);
                if (threads != null) {
                    try {
                        threads.primaryThread.interrupt();
                    } catch (Exception e) {
                        // thread already gone
                    }
                    try {
                        threads.secondaryThread.interrupt();
                    } catch (Exception e) {
                        // thread already gone
                    }
                    // The count is clamped at 0, so it never goes negative. Only a task that held a
                    // slot gives one back.
                    if (previous != 0 && previous != 2) {
                        this.activeCount.decrementAndGet();
                    }
                    if (this.activeCount.get() < 0) {
                        this.activeCount.set(0);
                    }
                    this.activeCount.get();
                    // Runs only when a worker pair exists, so a slot is given back only for a task
                    // that had been started.
                    startWaitingTasks();
                }
                ExecutorService executor = (ExecutorService) this.executors.remove(id);
                if (executor != null) {
                    executor.shutdownNow();
                }
                HashMap map = new HashMap<>();
                map.put("status", item.status);
                this.database.updateDownloadInfo(map, item.id);
                notifyStatus(item);
                break;
            }
        }
    }

    /**
     * May be called when no lock is held or one was never taken; the field is cleared either way.
     */
    public final void releaseWakeLock() {
        PowerManager.WakeLock lock = this.wakeLock;
        if (lock != null && lock.isHeld()) {
            this.wakeLock.release();
        }
        this.wakeLock = null;
    }

    public final void removeListener(DownloadListener listener) {
        synchronized (this.listeners) {
            if (this.listeners.contains(listener)) {
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * Starts or restarts the two worker threads for item. Callers set status 1 and check for a
     * free slot first, because the slot count is increased here unconditionally. An existing pair
     * keeps its map entry while each non-null thread is interrupted and replaced by a new one.
     */
    public final void startTask(DownloadItem item) {
        // One partial wake lock (level 1) is taken for up to 600000 ms, that is 10 minutes, when a
        // service is registered. No new one is taken while the last one is still held.
        if (this.getService() != null && (this.wakeLock == null || !this.wakeLock.isHeld())) {
            PowerManager powerManager = (PowerManager) this.getService().getSystemService(Context.POWER_SERVICE);
            this.wakeLock = powerManager.newWakeLock(1, "VideoDownloadManager:WakeLock");
            this.wakeLock.acquire(600000L);
        }

        String id = item.id;
        HashMap workerMap = this.workers;
        WorkerThreads threads = (WorkerThreads) workerMap.get(id);
        // The increment happens even when the workers are being restarted, so pause must later
        // give this slot back.
        this.activeCount.incrementAndGet();
        if (threads == null) {
            threads = new WorkerThreads();
            threads.primaryThread = new ConfigurableWorkerThread(this, item, (byte) 0);
            threads.secondaryThread = new ConfigurableWorkerThread(this, item, (byte) 1);
            threads.primaryThread.start();
            threads.secondaryThread.start();
            workerMap.put(item.id, threads);
        } else {
            Thread thread = threads.primaryThread;
            if (thread != null) {
                try {
                    thread.interrupt();
                } catch (Exception e) {
                    // thread already gone
                }

                threads.primaryThread = new ConfigurableWorkerThread(this, item, (byte) 0);
                threads.primaryThread.start();
            }

            thread = threads.secondaryThread;
            if (thread != null) {
                try {
                    thread.interrupt();
                } catch (Exception e) {
                    // thread already gone
                }

                threads.secondaryThread = new ConfigurableWorkerThread(this, item, (byte) 1);
                threads.secondaryThread.start();
            }
        }

        if (this.getService() != null) {
            // Shows "downloading" with the current byte counts in the service notification.
            this.getService().updateProgressNotification(item.name, this.getService().getResources().getString(R.string.downloading), item.downloadedSize.get(), item.fileSize);
        }
    }

    /**
     * Admits a new task. With Wi-Fi-only on and no Wi-Fi it is parked as 4. Otherwise the service
     * is started if it is not running and notifications are allowed, and the task either starts
     * (fewer than 2 slots used) or waits as 2. For example, a third task added while two run is
     * queued.
     */
    public final void addTask(DownloadItem item) {
        Handler handler = CRuntime.mainHandler;
        if (AppUtils2.isDownloadOnlyWifi() && !this.wifiConnected) {
            item.status = 4;
            synchronized (this.pendingNetworkQueue) {
                this.pendingNetworkQueue.offer(item);
            }
            notifyStatus(item);
            return;
        }
        Context context = BLYApplication.instance;
        if (!VideoDownloadService.running) {
            Intent intent = new Intent(context, VideoDownloadService.class);
            // checkSelfPermission returns 0 for a granted permission, so the service is started
            // only with notification permission.
            if (PermissionCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                context.startService(intent);
            }
        }
        // The slot check and the start share the manager's monitor with startWaitingTasks, so two
        // callers cannot both see a free slot.
        synchronized (this) {
            if (this.activeCount.get() < 2) {
                this.activeCount.get();
                item.status = 1;
                startTask(item);
            } else {
                item.status = 2;
                this.waitingQueue.offer(item);
                this.waitingQueue.size();
            }
            notifyStatus(item);
        }
    }

    /** Persists the task's status (a retried task is set to waiting before it restarts). */
    public final void updateTask(DownloadItem item) {
        HashMap map = new HashMap<>();
        map.put("status", item.status);
        this.database.updateDownloadInfo(map, item.id);
    }

    /**
     * Persists the value and tells the listeners, whose lists redraw the row's progress.
     */
    public final void notifyProgress(DownloadItem item) {
        HashMap map = new HashMap<>();
        map.put("downSize", item.downloadedSize.get());
        this.database.updateDownloadInfo(map, item.id);
        notifyStatus(item);
    }

    /**
     * Persists the size only; listeners are not told, so callers that need a redraw call
     * notifyStatus themselves, as download does.
     */
    public final void notifyFileSize(DownloadItem item) {
        HashMap map = new HashMap<>();
        map.put("fileSize", item.fileSize);
        this.database.updateDownloadInfo(map, item.id);
    }

    /**
     * Both size columns get the downloaded count, "ft" gets the finish time in milliseconds, and
     * status becomes 3. finishDownload sets downloadedSize to fileSize first, so the two match
     * there.
     */
    public final void notifyCompleted(DownloadItem item) {
        item.status = 3;
        HashMap map = new HashMap<>();
        AtomicLong downloaded = item.downloadedSize;
        map.put("downSize", downloaded.get());
        map.put("fileSize", downloaded.get());
        map.put("ft", System.currentTimeMillis());
        map.put("status", item.status);
        this.database.updateDownloadInfo(map, item.id);
    }

    /**
     * Writes the same columns as notifyCompleted. Both size columns take the downloaded byte
     * count, which can differ from item.fileSize after a merge.
     */
    public final void notifyMerged(DownloadItem item) {
        item.status = 3;
        HashMap map = new HashMap<>();
        AtomicLong downloaded = item.downloadedSize;
        map.put("downSize", downloaded.get());
        map.put("fileSize", downloaded.get());
        map.put("ft", System.currentTimeMillis());
        map.put("status", item.status);
        this.database.updateDownloadInfo(map, item.id);
    }

    /**
     * Persists both sizes without notifying listeners; downloadSegment calls it once per finished
     * segment.
     */
    public final void notifyProgressAndSize(DownloadItem item) {
        HashMap map = new HashMap<>();
        map.put("downSize", item.downloadedSize.get());
        map.put("fileSize", item.fileSize);
        this.database.updateDownloadInfo(map, item.id);
    }

    /**
     * Persists the thumbnail bytes only; notifyThumbnailChanged tells listeners separately.
     */
    public final void notifyThumbnail(DownloadItem item) {
        HashMap map = new HashMap<>();
        map.put("thumbnail", item.thumbnailBytes());
        this.database.updateDownloadInfo(map, item.id);
    }

    /**
     * Duplicates are detected with equals through contains, so one listener is registered once.
     */
    public final void addListener(DownloadListener listener) {
        synchronized (this.listeners) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * Starts waiting tasks while fewer than two slots are used. A task blocked by the Wi-Fi-only
     * rule goes to pendingNetworkQueue as 4 and the loop continues, so it cannot hold up the tasks
     * behind it. startTask raises the count, which ends the loop once two slots are used.
     */
    public final void startWaitingTasks() {
        this.activeCount.get();
        this.waitingQueue.size();
        synchronized (this) {
            while (this.activeCount.get() < 2 && !this.waitingQueue.isEmpty()) {
                DownloadItem item = (DownloadItem) this.waitingQueue.poll();
                if (item != null) {
                    Handler handler = CRuntime.mainHandler;
                    if (AppUtils2.isDownloadOnlyWifi() && !this.wifiConnected) {
                        item.status = 4;
                        synchronized (this.pendingNetworkQueue) {
                            this.pendingNetworkQueue.offer(item);
                        }
                        notifyStatus(item);
                        continue;
                    }
                    this.waitingQueue.size();
                    item.status = 1;
                    startTask(item);
                }
            }
        }
    }

    /**
     * Removes a task and returns its former index in tasks, or -1 when no task has this id. A
     * downloading task is paused first, and its database row is deleted. A SQL failure is printed
     * and the task is still removed from the list. filePath goes to a FileDeleteTask on
     * DelayedExecutor after the tasks lock is released.
     */
    public final int removeTask(String id) {
        int index;
        DownloadItem item;
        synchronized (this.tasks) {
            index = 0;
            item = null;
            while (index < this.tasks.size()) {
                DownloadItem candidate = (DownloadItem) this.tasks.get(index);
                if (TextUtils.equals(candidate.id, id)) {
                    item = candidate;
                    break;
                }
                index++;
            }
            if (item == null) {
                index = -1;
            } else {
                if (item.status == 1) {
                    pause(id);
                }
                try {
                    ((SharedState) this.database.value).execSqlQuietly("delete from DownloadInfo where id=?", new String[]{id});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.tasks.remove(item);
            }
        }
        if (item != null) {
            String path = item.filePath;
            DelayedExecutor.getInstance().execute(new FileDeleteTask(path, (byte) 0));
        }
        return index;
    }

    /**
     * Runs a plain download. It resolves the size, loads a thumbnail, probes range support, builds
     * or restores ranges, runs one RetryingSaveTask per open range and watches progress every 500
     * ms. When every range is finished it hands off to finishDownload; otherwise it saves the
     * progress file, unless it was cancelled.
     */
    public final void download(DownloadItem item) {
        long fileSize = item.fileSize;
        // A known size that equals the downloaded count means only the rename is left, so
        // finishDownload runs without any request.
        if (fileSize != 0L) {
            long downloaded = item.downloadedSize.get();
            fileSize = item.fileSize;
            if (downloaded == fileSize) {
                finishDownload(item);
                return;
            }
        }
        // Size lookup: a failed or non-positive response stores -1, meaning unknown; nothing on
        // this path stores 0.
        if (fileSize == 0L) {
            String url = item.url;
            long length;
            try {
                ResponseCache.getInstance();
                ContentMeta meta = ResponseCache.fetchResponse(1, url, item.headers);
                if (meta != null && meta.isSuccessful()) {
                    length = meta.contentLength;
                    if (length <= 0L) {
                        length = -1L;
                    }
                } else {
                    length = -1L;
                }
            } catch (Exception e) {
                length = -1L;
            }
            item.fileSize = length;
            notifyFileSize(item);
            notifyStatus(item);
        }
        if (item.fileSize == 0L) {
            item.status = -1;
            notifyError(item);
            return;
        }
        if (item.thumbnail == null) {
            ThumbnailCache.getInstance();
            Bitmap bitmap = ThumbnailCache.loadThumbnail(item.url, item.thumbnailKey, item.headers);
            if (bitmap != null) {
                item.thumbnail = bitmap;
                notifyThumbnail(item);
                notifyThumbnailChanged(item);
            }
        }

        // probe whether the server honours byte ranges
        String url = item.url;
        OkHttpClient client = CTrustOkhttpClient.getInstance().getClient();
        Request.Builder builder = new Request.Builder();
        applyHeaders(builder, item.url, item.headers);
        builder.addHeader("Range", "bytes=0-0");
        builder.url(url);
        builder.get();
        Request request = builder.build();
        int threadCount = 1;
        try (Response response = client.newCall(request).execute()) {
            if (response.code() == 206) {
                String contentRange = response.header("Content-Range", null);
                String contentLength = response.header("Content-Length", null);
                // Four connections are used only for a 206 whose Content-Range starts with "bytes
                // 0-0/" and whose Content-Length is exactly "1". Any other answer, including an
                // exception, keeps one connection.
                if (contentRange != null && contentLength != null && contentRange.startsWith("bytes 0-0/")
                        && "1".equals(contentLength)) {
                    threadCount = 4;
                }
            }
        } catch (Exception e) {
            threadCount = 1;
        }

        item.downloadedSize.get();
        File tmpFile = new File(item.filePath + ".tmp");
        File progressFile = new File(item.filePath + "_bp.tmp");
        ArrayList entries = null;
        // Saved ranges are reused, so the earlier split and the bytes already written carry over.
        if (progressFile.exists()) {
            try {
                entries = readProgressFile(progressFile);
                // A single saved range comes from a single-connection plan, which restarts from
                // the beginning.
                if (entries.size() == 1) {
                    FileEntry entry = (FileEntry) entries.get(0);
                    entry.singleConnection = true;
                    entry.downloaded = 0L;
                }
            } catch (Exception e) {
                // start over with fresh ranges
            }
        }
        if (entries == null) {
            long total = item.fileSize;
            entries = new ArrayList<>();
            if (total > 0L) {
                // The size is split evenly and the last range takes the remainder. For example,
                // total 10 with 4 threads gives part 2 and ranges 0-1, 2-3, 4-5 and 6-9.
                long part = total / threadCount;
                for (int i = 0; i < threadCount; i++) {
                    long start = i * part;
                    long end = i == threadCount - 1 ? total - 1L : start + part - 1L;
                    FileEntry entry = new FileEntry();
                    entry.start = start;
                    entry.end = end;
                    entry.downloaded = 0L;
                    entry.finished = false;
                    entry.singleConnection = threadCount == 1;
                    entries.add(entry);
                }
            } else {
                // Unknown size: one range read to the end of the stream on a single connection.
                FileEntry entry = new FileEntry();
                entry.start = 0L;
                entry.end = Long.MAX_VALUE - 1L;
                entry.downloaded = 0L;
                entry.finished = false;
                entry.singleConnection = true;
                entries.add(entry);
            }
        }

        // Every range task shares this list, the tmp file, the progress file, the cancel flag and
        // the running counter. The monitor loop below runs while running is above zero, so it ends
        // only when the range tasks bring the counter down or the run is cancelled.
        AtomicReference reference = new AtomicReference<>(entries);
        ExecutorService executor = Executors.newFixedThreadPool(threadCount);
        ArrayList futures = new ArrayList<>();
        AtomicBoolean cancelled = new AtomicBoolean(false);
        AtomicInteger running = new AtomicInteger(0);
        for (FileEntry entry : (List<FileEntry>) reference.get()) {
            if (entry.finished) {
                continue;
            }
            // Finished ranges are skipped, so a resume submits only the remaining ones.
            running.incrementAndGet();
            futures.add(executor.submit(new RetryingSaveTask(this, cancelled, entry, item, tmpFile, reference, progressFile, running)));
        }
        long lastUpdate = System.currentTimeMillis();
        while (running.get() > 0 && !cancelled.get()) {
            // Leaving status 1, for example through pause, cancels the ranges and returns without
            // writing the progress file.
            if (item.status != 1) {
                cancelled.set(true);
                executor.shutdownNow();
                return;
            }
            Handler handler = CRuntime.mainHandler;
            // Losing Wi-Fi under the Wi-Fi-only rule parks the task as 4 in pendingNetworkQueue,
            // so resumeAll can restart it.
            if (AppUtils2.isDownloadOnlyWifi() && !this.wifiConnected) {
                cancelled.set(true);
                item.status = 4;
                synchronized (this.pendingNetworkQueue) {
                    this.pendingNetworkQueue.offer(item);
                }
                notifyStatus(item);
                executor.shutdownNow();
                return;
            }
            if (System.currentTimeMillis() - lastUpdate > 1000L) {
                long total = 0L;
                for (FileEntry entry : (List<FileEntry>) reference.get()) {
                    total += entry.downloaded;
                }
                // Speed is the bytes gained since the last update scaled to one second. For
                // example, 3,000,000 now against 2,000,000 before over 1,250 ms gives 800,000
                // bytes per second.
                item.speed = (total - item.getDownloadedSize()) * 1000L / (System.currentTimeMillis() - lastUpdate);
                item.setDownloadedSize(total);
                notifyProgress(item);
                lastUpdate = System.currentTimeMillis();
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                cancelled.set(true);
                executor.shutdownNow();
                return;
            }
        }
        // shutdown lets running range tasks end within 10 seconds before shutdownNow interrupts
        // them.
        executor.shutdown();
        try {
            if (!executor.awaitTermination(10L, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
        if (!cancelled.get()) {
            boolean allFinished = true;
            for (FileEntry entry : (List<FileEntry>) reference.get()) {
                if (!entry.finished) {
                    allFinished = false;
                    break;
                }
            }
            if (allFinished) {
                finishDownload(item);
                return;
            }
        }
        // Saving the ranges lets the next call resume instead of starting over.
        if (!cancelled.get()) {
            writeProgressFile(progressFile, (List) reference.get());
        }
    }

    /**
     * Appends one HLS segment to output at its current position, preceded by the segment's init
     * map when it has one, and returns whether it succeeded. Up to three attempts are made; each
     * one rolls output and downloadedSize back to where the segment began. Encrypted segments are
     * decrypted with AES-CBC before they are written.
     */
    public final boolean downloadSegment(DownloadItem item, int index, HlsSegment segment, RandomAccessFile output, File dir) {
        OkHttpClient client = CTrustOkhttpClient.getInstance().getClient();
        String url = segment.url;
        if (segment.hasInit && !TextUtils.isEmpty(segment.initUri)) {
            String mapUrl = segment.initUri;
            boolean mapWritten = false;
            if (!TextUtils.isEmpty(mapUrl)) {
                // The map's cache file is named by the URL's hashCode, e.g. "12345.xmap", so every
                // segment sharing that map reuses one file.
                File mapFile = new File(dir, String.valueOf(mapUrl.hashCode()) + ".xmap");
                // one lock per init segment, so it is fetched once and then copied from its cache file
                synchronized (this.xmapLocks.computeIfAbsent(mapUrl, new LockFactory((byte) 5))) {
                    try {
                        // A cached map is copied from its file; otherwise it is downloaded in
                        // full, written to output and to the cache file.
                        if (mapFile.exists() && appendFileTo(mapFile, output)) {
                            mapFile.getAbsolutePath();
                            mapWritten = true;
                        } else {
                            try (InputStream stream = openStream(mapUrl, item)) {
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                byte[] chunk = new byte[8192];
                                while (true) {
                                    int read = stream.read(chunk);
                                    if (read == -1) {
                                        break;
                                    }
                                    buffer.write(chunk, 0, read);
                                }
                                byte[] bytes = buffer.toByteArray();
                                // An empty body writes nothing and leaves mapWritten false, which
                                // fails the segment.
                                if (bytes != null && bytes.length != 0) {
                                    synchronized (output) {
                                        output.write(bytes);
                                    }
                                    try (RandomAccessFile mapOutput = new RandomAccessFile(mapFile, "rw")) {
                                        mapOutput.write(bytes);
                                    }
                                    mapWritten = true;
                                }
                            }
                        }
                    } catch (IOException e) {
                        // reported as an XMAP error below
                    } finally {
                        // Dropping the entry once the map data is cached keeps xmapLocks from
                        // growing with every map URL.
                        if (mapWritten) {
                            this.xmapLocks.remove(mapUrl);
                        }
                    }
                }
            }
            if (!mapWritten) {
                ExceptionHelper.logError("XMAP download error");
                return false;
            }
        }

        long segmentStart = -1L;
        long written = 0L;
        for (int attempt = 0; attempt < 3; attempt++) {
            Handler handler = CRuntime.mainHandler;
            if (AppUtils2.isDownloadOnlyWifi() && !this.wifiConnected) {
                return false;
            }
            CipherInputStream cipherStream = null;
            Response response = null;
            InputStream body = null;
            try {
                long startTime = System.currentTimeMillis();
                // Each attempt starts where this segment began, dropping bytes of an earlier one.
                synchronized (output) {
                    if (segmentStart < 0L) {
                        segmentStart = output.getFilePointer();
                    } else {
                        output.seek(segmentStart);
                        output.setLength(segmentStart);
                    }
                }
                // Bytes counted by a failed attempt are taken back out of downloadedSize. For
                // example, an attempt that wrote 40,000 bytes before timing out subtracts 40,000
                // before the next try.
                item.downloadedSize.addAndGet(-written);
                written = 0L;
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.get();
                applyHeaders(builder, item.url, item.headers);
                Request request = builder.build();
                response = client.newCall(request).execute();
                int code = response.code();
                // A code other than 200 or 206 uses up an attempt at once, with no sleep.
                if (code != 200 && code != 206) {
                    ChaosFilter.closeQuietly(null, null);
                    response.close();
                    continue;
                }
                body = response.body().byteStream();
                byte[] buffer = new byte[8192];
                if (segment.encrypted) {
                    // The key comes through fetchBytes and its cache; a null key uses up an
                    // attempt.
                    byte[] key = fetchBytes(segment.keyUri, item.headers);
                    if (key == null) {
                        ChaosFilter.closeQuietly(null, body);
                        response.close();
                        continue;
                    }
                    byte[] iv = toAesIv(index, segment.keyIv);
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    // The key and the derived IV feed AES-CBC with PKCS5 padding.
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                    cipherStream = new CipherInputStream(body, cipher);
                    // The output monitor is held for the whole body read, so segments sharing this
                    // output are written one after another and never interleaved.
                    synchronized (output) {
                        while (true) {
                            int read = cipherStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            // A pause returns false at once; bytes written by this attempt stay in
                            // output and in downloadedSize.
                            if (item.status != 1) {
                                ChaosFilter.closeQuietly(cipherStream, body);
                                response.close();
                                return false;
                            }
                            // The 60-second limit counts from the start of the attempt and is
                            // checked only when data arrives.
                            if (System.currentTimeMillis() - startTime > 60000L) {
                                throw new SocketTimeoutException("m3u8下载 下载片段 下载超时");
                            }
                            output.write(buffer, 0, read);
                            AtomicLong downloaded = item.downloadedSize;
                            downloaded.addAndGet(read);
                            written += read;
                            // When the estimated size is too low it grows to match the downloaded
                            // count, so progress never passes the total.
                            if (downloaded.get() > item.fileSize) {
                                item.fileSize = downloaded.get();
                            }
                        }
                    }
                } else {
                    synchronized (output) {
                        while (true) {
                            int read = body.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            if (item.status != 1) {
                                ChaosFilter.closeQuietly(null, body);
                                response.close();
                                return false;
                            }
                            if (System.currentTimeMillis() - startTime > 60000L) {
                                throw new SocketTimeoutException("m3u8下载 下载片段 下载超时");
                            }
                            output.write(buffer, 0, read);
                            AtomicLong downloaded = item.downloadedSize;
                            downloaded.addAndGet(read);
                            written += read;
                            if (downloaded.get() > item.fileSize) {
                                item.fileSize = downloaded.get();
                            }
                        }
                    }
                }
                notifyProgressAndSize(item);
                ChaosFilter.closeQuietly(cipherStream, body);
                response.close();
                return true;
            } catch (Exception e) {
                // The third failure returns false. Earlier failures sleep 1 s, then 2 s, before
                // the next attempt.
                if (attempt == 2) {
                    ChaosFilter.closeQuietly(cipherStream, body);
                    if (response != null) {
                        response.close();
                    }
                    return false;
                }
                try {
                    Thread.sleep((attempt + 1) * 1000);
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                    ChaosFilter.closeQuietly(cipherStream, body);
                    if (response != null) {
                        response.close();
                    }
                    return false;
                }
                ChaosFilter.closeQuietly(cipherStream, body);
                if (response != null) {
                    response.close();
                }
            } catch (Throwable e) {
                ChaosFilter.closeQuietly(cipherStream, body);
                if (response != null) {
                    response.close();
                }
                throw e;
            }
        }
        return false;
    }

    /**
     * Returns the body of url, caching it by URL. A cache hit returns the cached array itself. A
     * non-2xx response returns null and caches nothing, and errors from the call itself propagate.
     * A null or empty url returns null.
     */
    public final byte[] fetchBytes(String url, Map headers) throws IOException {
        if (url != null && !url.isEmpty()) {
            LruCache cache = this.memoryCache;
            byte[] cached = (byte[]) cache.get(url);
            if (cached != null) {
                return cached;
            }
            OkHttpClient client = CTrustOkhttpClient.getInstance().getClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.get();
            applyHeaders(builder, url, headers);
            Request request = builder.build();
            Response response = client.newCall(request).execute();
            byte[] bytes;
            try {
                if (!response.isSuccessful()) {
                    return null;
                }
                bytes = response.body().bytes();
                cache.put(url, bytes);
            } finally {
                response.close();
            }
            return bytes;
        }
        return null;
    }

    /**
     * Counts tasks that are not finished (status 3), capped at 99; for example, 150 such tasks
     * report 99.
     */
    public final int getPendingCount() {
        int count;
        synchronized (this.tasks) {
            ArrayList list = this.tasks;
            int size = list.size();
            count = 0;
            int i = 0;
            while (i < size) {
                DownloadItem item = (DownloadItem) list.get(i);
                i++;
                if (item.status != 3) {
                    count++;
                }
            }
        }
        if (count <= 99) {
            return count;
        }
        return 99;
    }

    public final VideoDownloadService getService() {
        Reference ref = this.serviceRef;
        if (ref != null) {
            return (VideoDownloadService) ref.get();
        }
        return null;
    }

    /**
     * Finishes a plain download: it deletes any existing target, renames the ".tmp" file onto
     * filePath and deletes the progress file. It then settles the size and reports completion. Any
     * failure along the way, such as a missing ".tmp" file that makes the rename fail, marks the
     * task as an error.
     */
    public final void finishDownload(DownloadItem item) {
        File tmpFile = new File(item.filePath + ".tmp");
        File progressFile = new File(item.filePath + "_bp.tmp");
        File target = new File(item.filePath);
        try {
            if (target.exists() && !target.delete()) {
                throw new IOException("普通下载 无法删除已存在的文件");
            }
            if (!tmpFile.renameTo(target)) {
                throw new IOException("普通下载 无法将临时文件重命名到正式文件");
            }
            if (progressFile.exists()) {
                progressFile.delete();
            }
            // An unknown size (-1) becomes the length of the finished file.
            if (item.fileSize <= 0L) {
                item.fileSize = target.length();
            }
            // Setting downloadedSize to fileSize first makes notifyCompleted store matching size
            // columns.
            item.setDownloadedSize(item.fileSize);
            notifyCompleted(item);
            onDownloadSuccess(item);
        } catch (Exception e) {
            item.status = -1;
            notifyError(item);
        }
    }

    /**
     * Compares filePath exactly; a path differing only in case or separators does not match.
     */
    public final boolean containsTask(String path) {
        synchronized (this.tasks) {
            ArrayList list = this.tasks;
            int size = list.size();
            int i = 0;
            while (i < size) {
                DownloadItem item = (DownloadItem) list.get(i);
                i++;
                if (TextUtils.equals(item.filePath, path)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Persists status -1 and calls each listener's onError. An exception from one listener is
     * printed and the rest are still called. The notification then shows the error text with both
     * counts at 0.
     */
    public final void notifyError(DownloadItem item) {
        item.status = -1;
        HashMap map = new HashMap<>();
        map.put("status", item.status);
        this.database.updateDownloadInfo(map, item.id);
        synchronized (this.listeners) {
            ArrayList list = this.listeners;
            int size = list.size();
            int i = 0;
            while (i < size) {
                DownloadListener listener = (DownloadListener) list.get(i);
                i++;
                try {
                    listener.onError(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (this.getService() != null) {
            this.getService().updateProgressNotification(item.name, this.getService().getString(R.string.download_err), 0L, 0L);
        }
    }

    /**
     * Completes a task. pause stops its workers and gives back the slot, the status is set to 3
     * and saved to history, and the task is removed. Listeners hear onComplete only when
     * removeTask found it. It then broadcasts the change, sets first-download flags, records the
     * source site, plays a sound and counts the download.
     */
    public final void onDownloadSuccess(DownloadItem item) {
        this.pause(item.id);
        // pause left the status at 0, so 3 is set again before history and listeners see it.
        item.status = 3;
        DatabaseHolder.getInstance().saveHistory(item);
        if (this.removeTask(item.id) != -1) {
            synchronized (this.listeners) {
                ArrayList list = this.listeners;
                int size = list.size();
                int i = 0;
                while (i < size) {
                    DownloadListener listener = (DownloadListener) list.get(i);
                    i++;
                    try {
                        listener.onComplete(item, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Intent intent = new Intent("ACTION_DOWNLOAD_STATUS_CHANGE");
        intent.putExtra("status", item.status);
        BLYApplication.instance.sendBroadcast(intent);
        // Prefs.putInt takes the value first and the key second, as the DOWN_C increment below
        // shows; each flag is set to 1 once.
        if (Prefs.getInt("Downloaded_Video_V2", 0) == 0) {
            Prefs.putInt(1, "Downloaded_Video_V2");
        }

        SpStore store = PendingIntentRegistry.getInstance().value;
        if (store.getInt("SP_DOWNLOAD_VIDEO", 0) == 0) {
            store.putInt(1, "SP_DOWNLOAD_VIDEO");
        }

        // A host already stored only gets its time refreshed. A new host is saved with the title
        // of its home page, or with its domain name when no title is found.
        DownloadSiteDao siteStore = new DownloadSiteDao(BLYApplication.instance);
        String pageUrl = item.pageUrl;
        if (pageUrl != null && !pageUrl.isEmpty()) {
            try {
                String host = UrlUtils.getHost(pageUrl);
                if (StringUtils3.isNotEmpty(host)) {
                    if (!siteStore.exists(host)) {
                        String title = UrlUtils.getDomainName(pageUrl);
                        Uri page = Uri.parse(pageUrl);
                        // The home page is fetched on the calling thread from scheme, host and any
                        // explicit port, with the task's headers. Any failure is printed and skips
                        // the site record.
                        String html = Jsoup.connect(page.getScheme() + "://" + host + (page.getPort() != -1 ? ":" + page.getPort() : "")).headers(item.headers != null ? item.headers : new HashMap<String, String>()).execute().body();
                        if (StringUtils3.isNotEmpty(html)) {
                            Document document = Jsoup.parse(html);
                            Elements elements = document.getElementsByTag("title");
                            StringBuilder builder = new StringBuilder();
                            int size = elements.size();
                            int i = 0;
                            while (i < size) {
                                Element element = elements.get(i);
                                i++;
                                if (builder.length() != 0) {
                                    builder.append(" ");
                                }
                                builder.append(element.text());
                            }
                            String text = builder.toString();
                            if (StringUtils3.isNotEmpty(text)) {
                                title = text.trim();
                                // The title keeps the part after the last "|", or else after the
                                // last "-". For example, "Clips - Example Site" gives "Example
                                // Site", and "A | B - C" gives "B - C".
                                int lastIndexOf = title.lastIndexOf("|");
                                if (lastIndexOf != -1) {
                                    title = title.substring(lastIndexOf + 1).trim();
                                } else {
                                    int dashIndex = title.lastIndexOf("-");
                                    if (dashIndex != -1) {
                                        title = title.substring(dashIndex + 1).trim();
                                    }
                                }
                            }
                        }
                        siteStore.saveSite(host, title, System.currentTimeMillis());
                    } else {
                        siteStore.updateTime(host, System.currentTimeMillis());
                    }
                }
                BLYApplication.instance.sendBroadcast(new Intent("ACTION_DOWNLOAD_SITE_UPDATE"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FirebaseAnalyticsBridge.playSoundTip(BLYApplication.instance, R.raw.down_finished);
        Prefs.putInt(Prefs.getInt("DOWN_C", 0) + 1, "DOWN_C");
        if (this.getService() != null) {
            long size = item.fileSize;
            this.getService().updateProgressNotification(item.name, this.getService().getResources().getString(R.string.download_finished), size, size);
        }
    }

    /**
     * Calls each listener's onStatusChanged, printing and skipping a listener that throws. It then
     * puts a status text in the service notification. Status 0, 5 and any other value not listed
     * use the paused text.
     */
    public final void notifyStatus(DownloadItem item) {
        synchronized (this.listeners) {
            ArrayList list = this.listeners;
            int size = list.size();
            int i = 0;
            while (i < size) {
                DownloadListener listener = (DownloadListener) list.get(i);
                i++;
                try {
                    listener.onStatusChanged(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (this.getService() != null) {
            VideoDownloadService service = this.getService();
            String name = item.name;
            Context context = BLYApplication.instance;
            int status = item.status;
            String text;
            if (status == -1) {
                text = context.getString(R.string.download_err);
            } else if (status == 1) {
                text = context.getString(R.string.downloading);
            } else if (status == 2) {
                text = context.getString(R.string.wait_download);
            } else if (status == 3) {
                text = context.getString(R.string.download_finished);
            } else if (status == 4) {
                text = context.getString(R.string.wait_wlan_download);
            } else {
                text = context.getString(R.string.paused);
            }
            service.updateProgressNotification(name, text, item.downloadedSize.get(), item.fileSize);
        }
    }

    public final void notifyThumbnailChanged(DownloadItem item) {
        synchronized (this.listeners) {
            ArrayList list = this.listeners;
            int size = list.size();
            int i = 0;
            while (i < size) {
                DownloadListener listener = (DownloadListener) list.get(i);
                i++;
                try {
                    listener.onThumbnailChanged(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always clears wifiConnected. With the Wi-Fi-only rule on, it pauses every task that has
     * workers (they become 0) and parks every waiting task as 4. Locks are taken in the order
     * workers, then tasks, then this, through pause.
     */
    public final void pauseAll() {
        this.wifiConnected = false;
        Handler handler = CRuntime.mainHandler;
        if (AppUtils2.isDownloadOnlyWifi()) {
            synchronized (this.workers) {
                for (String id : (Set<String>) this.workers.keySet()) {
                    this.pause(id);
                }
            }
            synchronized (this) {
                while (!this.waitingQueue.isEmpty()) {
                    DownloadItem item = (DownloadItem) this.waitingQueue.poll();
                    item.status = 4;
                    synchronized (this.pendingNetworkQueue) {
                        this.pendingNetworkQueue.offer(item);
                    }
                    this.notifyStatus(item);
                }
            }
        }
    }

    /**
     * Marks Wi-Fi as up, moves every parked task into waitingQueue as status 2, then starts as
     * many as free slots allow. The manager's monitor is taken before pendingNetworkQueue's, the
     * same order startWaitingTasks uses.
     */
    public final void resumeAll() {
        this.wifiConnected = true;
        synchronized (this) {
            synchronized (this.pendingNetworkQueue) {
                while (!this.pendingNetworkQueue.isEmpty()) {
                    DownloadItem item = (DownloadItem) this.pendingNetworkQueue.poll();
                    item.status = 2;
                    this.waitingQueue.offer(item);
                }
            }
        }
        this.startWaitingTasks();
    }
}
