/*
 * Downloads a web resource to a file on a background thread, sending the caller's User-Agent on
 * every request and resuming from the file's current length. startDownload starts a thread that
 * runs download. Each retry pass probes the size with HEAD, then sends a GET with a Range header
 * for the missing tail and writes the body at that offset while reporting smoothed speed. cancel,
 * called from any thread, sets the volatile cancelled flag and disconnects the connection held in
 * the shared field, which ends the loop. Retries continue after any failure until the file
 * completes or cancel is called.
 */
package com.daldato.cloneapp.assetpacks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebViewResourceDownloadThread {

    private HttpURLConnection connection;
    private volatile boolean downloading = false;
    private volatile boolean paused = false;
    private volatile boolean cancelled = false;

    /**
     * Called on the download thread; onComplete comes once, after a final onProgress, and only on
     * success.
     */
    public interface DownloadListener {

        // total 可能为 -1（无法获取大小）
        void onProgress(long downloaded, long total, long speedBytesPerSec);

        void onComplete(File file);
    }

    /**
     * Each pass takes the resume offset from the file length, so bytes written by a failed pass
     * are kept and the next pass asks only for the rest.
     */
    private void download(String urlStr, File outFile, String userAgent, DownloadListener listener) {

        while (!cancelled) {

            long startPos = outFile.exists() ? outFile.length() : 0L;
            long totalSize = -1L;

            HttpURLConnection conn = null;

            InputStream input = null;
            RandomAccessFile raf = null;

            try {

                downloading = true;

                // =============================
                // 🔥 第一步：HEAD 请求探测真实大小
                // =============================
                try {

                    // Best-effort size probe; any exception is swallowed below and totalSize stays
                    // -1.
                    HttpURLConnection head = (HttpURLConnection) new URL(urlStr).openConnection();
                    head.setRequestMethod("HEAD");
                    head.setConnectTimeout(8000);
                    head.setRequestProperty("User-Agent", userAgent);
                    head.connect();

                    totalSize = head.getContentLengthLong();

                    head.disconnect();

                    // 🔥 已完成：HEAD拿到真实大小 == 本地大小
                    if (totalSize > 0 && startPos == totalSize) {

                        listener.onProgress(
                                startPos,
                                totalSize,
                                0
                        );

                        listener.onComplete(outFile);

                        return;
                    }

                    // 🔥 本地文件异常 → 删除
                    if (totalSize > 0 && startPos > totalSize) {

                        // A file longer than the server's size cannot be a partial copy, so it is
                        // removed and the download starts from 0.
                        outFile.delete();

                        startPos = 0;
                    }

                } catch (Exception ignored) {
                }

                // =============================
                // 🔥 第二步：正式下载
                // =============================

                conn = (HttpURLConnection) new URL(urlStr).openConnection();

                // Published so that cancel can disconnect it from another thread.
                this.connection = conn;

                conn.setRequestProperty("User-Agent", userAgent);
                // Shorter timeouts than the asset-pack downloader: 10 s to connect and 15 s per
                // read.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("GET");

                if (startPos > 0) {

                    conn.setRequestProperty("Range", "bytes=" + startPos + "-");
                }

                // Sends the request; after this, getContentLengthLong returns -1 when no length is
                // given.
                int code = conn.getResponseCode();

                // GET size（用于兜底）
                totalSize = conn.getContentLengthLong();

                // 🔥 HTTP 416 → Range不合法
                if (code == 416) {

                    // Removing the file makes the next pass request the whole resource without a
                    // Range header.
                    outFile.delete();

                    continue;
                }

                // Range 不支持
                if (code == HttpURLConnection.HTTP_OK && startPos > 0) {

                    // The server ignored the Range and sent the full body, so writing restarts at
                    // byte 0.
                    startPos = 0;
                }

                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {

                    throw new RuntimeException("HTTP ERROR: " + code);
                }

                // 🔥 如果是206，totalSize是剩余部分
                if (code == HttpURLConnection.HTTP_PARTIAL) {

                    // A 206 length covers only the tail; for example, startPos 2048 plus 1024
                    // remaining gives totalSize 3072.
                    totalSize += startPos;
                }

                input = conn.getInputStream();

                raf = new RandomAccessFile(outFile, "rw");

                // Positions writes at the resume offset inside the existing file.
                raf.seek(startPos);

                byte[] buffer = new byte[4096];

                int len;

                long downloaded = startPos;

                long lastBytes = downloaded;
                long lastUpdate = System.currentTimeMillis();

                long speed = 0;

                long lastData = System.currentTimeMillis();

                while ((len = input.read(buffer)) != -1) {

                    if (cancelled) return;

                    // Holds the chunk already read until unpaused, then rechecks cancelled before
                    // writing it, so no bytes are dropped.
                    while (paused) {

                        Thread.sleep(200);
                    }

                    if (cancelled) return;

                    raf.write(buffer, 0, len);

                    downloaded += len;

                    long now = System.currentTimeMillis();
                    // Compares against the time the previous read returned; a gap of over 20 s
                    // fails this attempt into the retry path.
                    if (now - lastData > 20000) {
                        throw new IOException("STALL DETECTED");
                    }

                    lastData = now;

                    long passed = now - lastUpdate;

                    // Reports at most about every 500 ms.
                    if (passed >= 500 && listener != null) {

                        long deltaBytes = downloaded - lastBytes;

                        long instantSpeed;

                        if (passed > 0) {

                            // For example, 300,000 bytes in 600 ms gives 300000*1000/600 = 500,000
                            // bytes per second.
                            instantSpeed = deltaBytes * 1000 / passed;// 每秒字节下载的速度

                        } else {

                            instantSpeed = 0;
                        }

                        if (speed == 0) {

                            speed = instantSpeed;

                        } else {

                            // Keeps 3/4 of the old estimate: an old speed of 800 and an instant
                            // speed of 400 give (2400+400)/4 = 700.
                            speed = (speed * 3 + instantSpeed) / 4;
                        }

                        listener.onProgress(downloaded, totalSize, speed);

                        lastUpdate = now;
                        lastBytes = downloaded;
                    }
                }

                // An early end of stream is treated as an error, so the next pass resumes from the
                // bytes already on disk.
                if (totalSize > 0 && downloaded < totalSize) {

                    throw new IOException("incomplete download");
                }

                listener.onProgress(downloaded, totalSize, speed);
                listener.onComplete(outFile);

                return;

            } catch (Exception e) {

                // Exits silently once cancelled; otherwise it pauses 1 s before the loop retries.
                if (cancelled) return;

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }

            } finally {

                try {
                    if (input != null) input.close();
                    if (raf != null) raf.close();
                } catch (IOException ignored) {
                }

                // Disconnects the field value, which is this pass's GET once it has been assigned.
                if (connection != null) {

                    connection.disconnect();
                }
            }
        }
    }

    // 下载
    public void startDownload(String url, File file, DownloadListener listener, String userAgent) {

        // Each call spawns a thread sharing this instance's flags and connection field.
        new Thread(() -> {
            download(url, file, userAgent, listener);
        }).start();
    }

    public void cancel() {

        // The flag is never reset, so this instance cannot start another download afterwards.
        cancelled = true;

        // Releases a loop held in the pause wait so it reaches its cancelled check.
        paused = false;

        try {

            if (connection != null) {

                // A read blocked on this connection may then throw; the catch returns because
                // cancelled is already set.
                connection.disconnect();
            }

        } catch (Exception ignored) {
        }
    }
}
