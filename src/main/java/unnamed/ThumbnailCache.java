/*
 * Makes and caches video thumbnails, durations and content lengths for media URLs, trying cached
 * values first, then HTTP image downloads, Android's MediaMetadataRetriever or ffmpeg. Three
 * static LRU caches are shared by all callers, and fetchFrameAndDuration synchronizes on a per-URL
 * lock object from loadingLocks while it extracts. getSegmentThumbnail chains the strategies: a
 * direct image, then a decrypted segment, then an init section merged with a segment, then
 * loadThumbnail. The singleton starts ThumbnailWorker threads, enqueueTask puts tasks on a static
 * queue, and notifyListeners passes results to registered PageCacheManager objects.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.webkit.CookieManager;

import com.arthenica.ffmpegkit.ReturnCode;

import com.welrovex.chaosapp.application.BLYApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ThumbnailCache {
    /**
     * Holds Long values written by getDuration, which are content lengths from ResponseCache,
     * keyed by URL.
     */
    public static final TypedLruCache timeCache = new TypedLruCache((byte) 2, 100);
    /**
     * Holds durations in seconds as Float, keyed by the URL given to fetchFrameAndDuration.
     */
    public static final TypedLruCache durationCache = new TypedLruCache((byte) 1, 800);
    /**
     * Holds bitmaps that have been through scaleBitmap, keyed by source URL or, in
     * getSegmentThumbnail, by the caller's key.
     */
    public static final TypedLruCache bitmapCache = new TypedLruCache((byte) 0, 52428800);
    /**
     * Unbounded, so add in enqueueTask never blocks; being static, it is shared by every instance.
     */
    public static final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue<>();
    /**
     * Maps a URL to the object fetchFrameAndDuration locks on; entries are added before an
     * extraction and removed in its finally block.
     */
    public static final ConcurrentHashMap loadingLocks = new ConcurrentHashMap<>();
    public static ThumbnailCache instance;

    /**
     * Entries are cast to PageCacheManager in notifyListeners, which synchronizes on this list
     * while iterating.
     */
    public ArrayList listeners;
    public ArrayList workers;
    public boolean started;

    /**
     * Returns true only after the whole body has been copied into file; a non-success response or
     * any exception gives false, and the file may then be left empty or partly written. Streams
     * and the response are closed in finally on every path.
     */
    public static boolean downloadToFile(String url, File file, Map map) {
        HttpClient client;
        GetRequest request;
        HttpResponse response = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            // The cast throws if the holder's payload is not an HttpClient, which the catch turns
            // into false.
            client = (HttpClient) MultiRoleHolder.getInstance().payload;
            GetRequestBuilder builder = new GetRequestBuilder();
            builder.url(url);
            builder.get();
            VideoDownloadManager.applyHeaders(builder, url, map);
            request = builder.build();
            response = new FetchCall(client, request).execute();
            if (response.isSuccessful()) {
                inputStream = response.body.byteStream();
                fos = new FileOutputStream(file);
                byte[] bs = new byte[8192];
                int bytesRead;
                while ((bytesRead = inputStream.read(bs)) != -1) {
                    fos.write(bs, 0, bytesRead);
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            ChaosFilter.closeQuietly(inputStream);
            ChaosFilter.closeQuietly(fos);
            ChaosFilter.closeQuietly(response);
        }
    }

    /**
     * startWorkers runs before the instance is published, so the first caller gets an object whose
     * workers are already started and later callers get that same object.
     */
    public static ThumbnailCache getInstance() {
        ThumbnailCache result;
        synchronized (ThumbnailCache.class) {
            result = instance;
            if (result == null) {
                result = new ThumbnailCache();
                result.listeners = new ArrayList<>();
                result.started = false;
                result.startWorkers();
                instance = result;
            }
        }
        return result;
    }

    /**
     * Downloads the init section and one media segment, concatenates them in that order and has
     * ffmpeg write the first frame as a JPEG. The segment is not fetched if the init download
     * fails. Null comes back on a failed download, a null or non-zero return code, a missing JPEG
     * or any exception. The JPEG is decoded into memory before finally deletes all four temporary
     * files.
     */
    public static Bitmap getVideoThumbnail(String initUrl, String segmentUrl, Map map) {
        File cacheDir = BLYApplication.instance.getCacheDir();
        File initFile = new File(cacheDir, StringUtils3.toFileKey(initUrl) + "_init.mp4");
        File segmentFile = new File(cacheDir, StringUtils3.toFileKey(segmentUrl) + "_seg.ts");
        File mergedFile = new File(cacheDir, StringUtils3.toFileKey(segmentUrl) + "_merge.mp4");
        File thumbFile = new File(cacheDir, StringUtils3.toFileKey(segmentUrl) + "_thumb.jpg");
        try {
            if (!downloadToFile(initUrl, initFile, map) || !downloadToFile(segmentUrl, segmentFile, map)) {
                return null;
            }
            // The init section and the segment together form a playable file.
            try (FileOutputStream fos = new FileOutputStream(mergedFile);
                 FileInputStream fisInit = new FileInputStream(initFile);
                 FileInputStream fisSeg = new FileInputStream(segmentFile)) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = fisInit.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                }
                while ((bytesRead = fisSeg.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                }
            }
            // -vframes 1 writes a single frame, -q:v 2 asks for high JPEG quality and -y
            // overwrites a leftover file.
            ReturnCode returnCode = FfmpegResult.execute("-i \"" + mergedFile.getAbsolutePath() + "\" -vframes 1 -q:v 2 -y \"" + thumbFile.getAbsolutePath() + "\"").returnCode;
            if (returnCode == null || returnCode.value != 0 || !thumbFile.exists()) {
                return null;
            }
            return BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
        } catch (Exception e) {
            return null;
        } finally {
            ChaosFilter.deleteQuietly(initFile);
            ChaosFilter.deleteQuietly(segmentFile);
            ChaosFilter.deleteQuietly(mergedFile);
            ChaosFilter.deleteQuietly(thumbFile);
        }
    }

    /**
     * Returns the content length that ResponseCache.fetchResponse reports for url and caches it in
     * timeCache, so repeat calls skip the fetch. Null results from an unsuccessful fetch or any
     * exception, including a null url, which LruCache rejects.
     */
    public static Long getDuration(String url, Map headers) {
        System.currentTimeMillis();
        try {
            LruCache cache = timeCache;
            Long cached = (Long) cache.get(url);
            if (cached != null) {
                System.currentTimeMillis();
                return cached;
            }
            ResponseCache.getInstance();
            ContentMeta meta = ResponseCache.fetchResponse(1, url, headers);
            if (meta != null && meta.isSuccessful()) {
                long length = meta.contentLength;
                Long val = length;
                cache.put(url, val);
                System.currentTimeMillis();
                return val;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.currentTimeMillis();
        return null;
    }

    /**
     * Returns a Pair of duration in seconds and a scaled frame, filling in only what needDur and
     * needFrame ask for and using the caches first. The retriever path returns the Pair even when
     * it found nothing; if the retriever throws, the ffmpeg fallback returns null unless it
     * produced a bitmap.
     */
    public static Pair fetchFrameAndDuration(String url, Map headers, boolean needDur, boolean needFrame) {
        if (url == null) {
            return null;
        }
        String sourceUrl = url;
        System.currentTimeMillis();
        Float dur = null;
        if (needDur) {
            dur = (Float) durationCache.get(url);
        }
        Bitmap frame = null;
        if (needFrame) {
            frame = (Bitmap) bitmapCache.get(url);
        }
        boolean needsExtract = false;
        if (needDur && dur == null) {
            needsExtract = true;
        }
        if (needFrame && frame == null) {
            needsExtract = true;
        }
        // For example, needDur true, needFrame false and a cached 12.5 return (12.5, null) without
        // locking or network access.
        if (!needsExtract) {
            System.currentTimeMillis();
            return new Pair<>(dur, frame);
        }
        // computeIfAbsent makes a new lock only when url has no entry, so callers that find the
        // same entry wait for each other here.
        Object lock = loadingLocks.computeIfAbsent(url, new LockFactory((byte) 1));
        synchronized (lock) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                HashMap<String, String> requestHeaders = new HashMap<>();
                requestHeaders.put("User-Agent", ResponseCache.userAgent);
                // needsExtract being true means at least one flag is set, so this runs whenever
                // headers is non-null; otherwise only the User-Agent is sent.
                if ((needDur || needFrame) && headers != null) {
                    VideoDownloadManager.removeDuplicateHeaders(headers);
                    String cookie = CookieManager.getInstance().getCookie(url);
                    if (cookie != null) {
                        requestHeaders.put("Cookie", cookie);
                    }
                    // Only these headers are passed on to the retriever.
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        String key = (String) entry.getKey();
                        if ("User-Agent".equalsIgnoreCase(key) || "Cookie".equalsIgnoreCase(key) || "Referer".equalsIgnoreCase(key)) {
                            requestHeaders.put(key, (String) entry.getValue());
                        }
                    }
                    ResponseCache.getInstance();
                    ContentMeta meta = ResponseCache.fetchResponse(1, url, headers);
                    if (meta != null && meta.isSuccessful()) {
                        // The retriever then opens the URL from the response metadata, while the
                        // caches keep the original url as key.
                        sourceUrl = meta.url;
                        TextUtils.equals(sourceUrl, url);
                    }
                }
                retriever.setDataSource(sourceUrl, requestHeaders);
                // Key 9 is METADATA_KEY_DURATION in milliseconds; "90500" becomes 90.5 seconds,
                // and a fresh value replaces a cached one.
                String extractMetadata = retriever.extractMetadata(9);
                if (extractMetadata != null) {
                    dur = Float.parseFloat(extractMetadata) / 1000.0f;
                }
                if (dur != null) {
                    durationCache.put(url, dur);
                }
                if (needFrame && frame == null) {
                    if (dur != null && dur.floatValue() != 0.0f) {
                        // Candidates sit at 5% and 50% of the duration in microseconds: 90.5
                        // seconds gives 4,525,000 and 45,250,000. Option 3 is OPTION_CLOSEST, the
                        // exact frame rather than a nearby sync frame. The first one isColorful
                        // accepts wins.
                        long[] times = {(long) (dur.floatValue() * 0.05 * 1E06), (long) (dur.floatValue() * 0.5 * 1E06)};
                        for (int index = 0; index < 2; index++) {
                            Bitmap candidate = scaleBitmap(retriever.getFrameAtTime(times[index], 3));
                            if (isColorful(candidate)) {
                                frame = candidate;
                                break;
                            }
                        }
                    }
                    // Used when the duration is unknown or zero or both candidates were mostly
                    // black or white; this frame skips the colour check.
                    if (frame == null) {
                        frame = scaleBitmap(retriever.getFrameAtTime(0L, 3));
                    }
                    if (frame != null) {
                        bitmapCache.put(url, frame);
                    }
                }
                return new Pair<>(dur, frame);
            } catch (Exception e) {
                e.getMessage();
                // Falls back to extracting the first key frame with ffmpeg.
                try {
                    if (url.startsWith("/data/")) {
                        new File(url).exists();
                    }
                    File cacheDir = BLYApplication.instance.getCacheDir();
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    // The JPEG is named from sourceUrl, but the bitmap is cached under the
                    // original url.
                    File outputFile = new File(cacheDir, StringUtils3.toFileKey(sourceUrl) + ".jpg");
                    // The select filter keeps only I-frames, its comma escaped so ffmpeg does not
                    // split the filter there, and -frames:v 1 stops after the first.
                    FfmpegResult result = FfmpegResult.execute(
                            "-y -i " + quoteArgument(sourceUrl) + " -vf \"select=eq(pict_type\\,I)\" -frames:v 1 " + quoteArgument(outputFile.getAbsolutePath())
                    );
                    ReturnCode returnCode = result.returnCode;
                    boolean isSuccess = returnCode != null && returnCode.value == 0;
                    if (isSuccess) {
                        Bitmap decoded = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
                        if (decoded != null) {
                            Bitmap scaled = scaleBitmap(decoded);
                            bitmapCache.put(url, scaled);
                            scaled.getByteCount();
                            result.release();
                            outputFile.delete();
                            return new Pair<>(dur, scaled);
                        }
                        result.release();
                    } else {
                        result.release();
                    }
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                } catch (Exception ignored) {
                }
                // Reached on ffmpeg failure, an undecodable JPEG or an exception, discarding any
                // duration found earlier.
                return null;
            } finally {
                // Runs on every return path, so the lock entry goes away and the retriever is
                // released even after the fallback.
                loadingLocks.remove(url);
                try {
                    retriever.release();
                } catch (IOException e) {
                }
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Quotes a value for the ffmpeg command line: double quotes if it has none, else single quotes
     * if it has no single quote, else double quotes with each inner double quote turned into %22.
     * So a"b becomes 'a"b', and a"b'c becomes "a%22b'c".
     */
    private static String quoteArgument(String value) {
        if (value.indexOf('"') < 0) {
            return "\"" + value + "\"";
        }
        if (value.indexOf('\'') < 0) {
            return "'" + value + "'";
        }
        return "\"" + value.replace("\"", "%22") + "\"";
    }

    /**
     * The encrypted branch returns in every case, so the init-plus-segment and loadThumbnail steps
     * serve only unencrypted requests, and a null cacheRequest after a failed image gives null.
     */
    public static Bitmap getSegmentThumbnail(String key, CacheRequest cacheRequest, String url, Map headers) {
        if (StringUtils3.isNotBlank(url)) {
            Bitmap decodedBitmap = (Bitmap) bitmapCache.get(key);
            if (decodedBitmap == null) {
                decodedBitmap = downloadBitmap(url);
                if (decodedBitmap != null) {
                    bitmapCache.put(key, decodedBitmap);
                }
            }
            if (decodedBitmap != null) {
                return decodedBitmap;
            }
        }
        if (cacheRequest != null) {
            boolean encrypted = cacheRequest.encrypted;
            String requestUrl = cacheRequest.url;
            if (encrypted) {
                File cacheDir = BLYApplication.instance.getCacheDir();
                File encryptedFile = new File(cacheDir, StringUtils3.toFileKey(requestUrl) + ".ts");
                HttpClient client = (HttpClient) MultiRoleHolder.getInstance().payload;
                FileOutputStream outputStream = null;
                InputStream responseInput = null;
                HttpResponse response = null;
                try {
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    outputStream = new FileOutputStream(encryptedFile);
                    GetRequestBuilder builder = new GetRequestBuilder();
                    builder.url(requestUrl);
                    builder.get();
                    VideoDownloadManager.applyHeaders(builder, requestUrl, headers);
                    GetRequest req = builder.build();
                    response = new FetchCall(client, req).execute();
                    if (response.isSuccessful()) {
                        responseInput = response.body.byteStream();
                        byte[] buffer = new byte[1024];
                        if (!encrypted) {
                            int readCount;
                            while ((readCount = responseInput.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, readCount);
                            }
                            encryptedFile.length();
                        } else {
                            // Without the key the method returns null after finally closes the
                            // streams.
                            byte[] keyBytes = VideoDownloadManager.getInstance().fetchBytes(cacheRequest.keyUrl, headers);
                            if (keyBytes == null) {
                                return null;
                            }
                            VideoDownloadManager.getInstance();
                            String ivSeed = cacheRequest.ivSeed;
                            byte[] ivBytes = VideoDownloadManager.toAesIv(cacheRequest.ivIndex, ivSeed);
                            // The segment is decrypted while it is written to the file.
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
                            CipherInputStream cipherInputStream = new CipherInputStream(responseInput, cipher);
                            int readCount2;
                            while ((readCount2 = cipherInputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, readCount2);
                            }
                            ChaosFilter.closeQuietly(cipherInputStream);
                            encryptedFile.length();
                        }
                    }
                } catch (Exception e3) {
                } finally {
                    ChaosFilter.closeQuietly(outputStream);
                    ChaosFilter.closeQuietly(responseInput);
                    if (response != null) {
                        response.close();
                    }
                }
                try {
                    // With no fallback image and null headers, loadThumbnail goes straight to
                    // fetchFrameAndDuration on the local path; the file is deleted only if that
                    // returns normally.
                    Bitmap thumb = loadThumbnail(encryptedFile.getAbsolutePath(), null, null);
                    encryptedFile.delete();
                    return thumb;
                } catch (Exception e6) {
                    return null;
                }
            }
        }
        if (cacheRequest != null) {
            String videoUrl = cacheRequest.videoUrl;
            if (videoUrl != null) {
                try {
                    // videoUrl serves as the init section and the request URL as the segment;
                    // scaleBitmap passes a null result through.
                    return scaleBitmap(getVideoThumbnail(videoUrl, cacheRequest.url, headers));
                } catch (Exception e5) {
                    return null;
                }
            }
        }
        if (cacheRequest == null) {
            return null;
        }
        return loadThumbnail(cacheRequest.url, url, headers);
    }

    /**
     * When fallbackUrl is not blank, a bitmap cached under url, or else the downloaded fallback
     * image stored under url, is returned. Otherwise, or if that yields nothing, a frame is
     * extracted from url itself without asking for a duration.
     */
    public static Bitmap loadThumbnail(String url, String fallbackUrl, Map headers) {
        if (StringUtils3.isNotBlank(fallbackUrl)) {
            Bitmap cached = (Bitmap) bitmapCache.get(url);
            if (cached == null) {
                Bitmap fetched = downloadBitmap(fallbackUrl);
                if (fetched != null) {
                    bitmapCache.put(url, fetched);
                }
                cached = fetched;
            }
            if (cached != null) {
                return cached;
            }
        }
        Pair resp = fetchFrameAndDuration(url, headers, false, true);
        if (resp != null) {
            return (Bitmap) resp.second;
        }
        return null;
    }

    /**
     * Uses a plain HttpURLConnection with none of the headers used elsewhere. Null comes from an
     * IOException, including error statuses that make getInputStream throw, or from data
     * BitmapFactory cannot decode.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        InputStream stream = null;
        Bitmap bmp = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setDoInput(true);
            conn.connect();
            stream = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(stream);
            if (bmp != null) {
                bmp = scaleBitmap(bmp);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ioex) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bmp;
    }

    /**
     * True unless 95% or more of the sampled pixels are near-black (every channel below 10) or
     * near-white (every channel above 245); alpha is ignored and null gives false.
     */
    public static boolean isColorful(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int totalPixels = width * height;
        // Samples about a thousand pixels.
        int sampleStep = Math.max(1, totalPixels / Math.max(1, Math.min(totalPixels / 100, 1000)));
        int[] pixels = new int[totalPixels];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int darkCount = 0;
        int lightCount = 0;
        int sampled = 0;
        for (int i = 0; i < totalPixels; i += sampleStep) {
            int pixel = pixels[i];
            int red = (pixel >> 16) & 255;
            int green = (pixel >> 8) & 255;
            int blue = pixel & 255;
            if (red < 10 && green < 10 && blue < 10) {
                darkCount++;
            }
            if (red > 245 && green > 245 && blue > 245) {
                lightCount++;
            }
            sampled++;
        }
        // For example, 960 near-black pixels out of 1000 samples give 0.96, so the frame counts as
        // not colourful.
        float dominantRatio = ((float) Math.max(darkCount, lightCount)) / ((float) sampled);
        if (dominantRatio < 0.95f) {
            return true;
        }
        return false;
    }

    /**
     * Bitmaps whose pixel data, row stride times height, exceed 102400 bytes are scaled to 160
     * pixels wide with the same aspect ratio; others and null pass through. A 1280x720 ARGB_8888
     * frame uses 3,686,400 bytes and becomes 160x90, which at 57,600 bytes is kept.
     */
    public static Bitmap scaleBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int height = source.getHeight();
        if (source.getRowBytes() * height > 102400) {
            int newWidth = 160;
            int newHeight = (int) ((((float) source.getHeight()) * 160.0f) / ((float) source.getWidth()));
            try {
                // A very wide source can round newHeight to zero, which createScaledBitmap
                // rejects; the exception is swallowed and the original returned.
                source = Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
            } catch (Exception ex) {
            }
        }
        return source;
    }

    /**
     * Restarts the workers when started is false, then copies the item's fields into a new
     * CacheTask, with logKey as its URL.
     */
    public final void enqueueTask(String logKey, BrowserItem browserItem) {
        if (!started) {
            startWorkers();
        }
        long timestamp = browserItem.timestamp;
        CacheTask task = new CacheTask();
        task.url = logKey;
        task.key = browserItem.key;
        task.extra = browserItem.extra;
        task.type = browserItem.type;
        task.size = browserItem.size;
        task.timestamp = timestamp;
        task.kind = browserItem.kind;
        task.flag = browserItem.flag;
        task.priority = browserItem.priority;
        taskQueue.add(task);
    }

    public final void notifyListeners(String key, String title, Long size, Float peer, Bitmap favicon, HashMap extra) {
        // Title and extra alone do not trigger an update; at least one of size, peer or favicon
        // must be present.
        if (size == null && peer == null && favicon == null) {
            return;
        }
        synchronized (this.listeners) {
            ArrayList list = this.listeners;
            int count = list.size();
            for (int i = 0; i < count; i++) {
                ((PageCacheManager) list.get(i)).updateItem(key, title, size, peer, favicon, extra);
            }
        }
    }

    /**
     * Each of the four ThumbnailWorker threads gets this instance; one that fails to construct or
     * start is skipped, so workers may hold fewer than four, and each call replaces the list.
     */
    public final void startWorkers() {
        this.started = true;
        this.workers = new ArrayList<>();
        int i = 0;
        while (i < 4) {
            try {
                Thread thread = new ThumbnailWorker(this);
                thread.start();
                this.workers.add(thread);
            } catch (Exception e) {
            }
            i++;
        }
    }
}
