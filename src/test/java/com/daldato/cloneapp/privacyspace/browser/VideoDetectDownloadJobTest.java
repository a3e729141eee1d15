/*
 * Serves a 5 MiB zero-filled body at /clip.mp4 from a loopback HttpServer and passes the link to
 * CDetectorUtil.detectVideo. The detected url, name, type, headers and size are copied into a
 * DownloadItem, which is queued on VideoDownloadManager. The test then polls the target file until
 * it reaches full length. The server is stopped in finally, so a failed assertion still frees the
 * port.
 */
package com.daldato.cloneapp.privacyspace.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;
import com.daldato.cloneapp.privacyspace.browser.detect.CDetectorUtil;
import com.daldato.cloneapp.privacyspace.browser.detect.CVideoDetector;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.sun.net.httpserver.HttpServer;
import com.welrovex.chaosapp.application.BLYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;

import unnamed.DownloadItem;
import unnamed.VideoDownloadManager;

/** Job: a video link of a page served on this machine is detected and downloaded into the album. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetectDownloadJobTest {

    @Test
    public void videoLinkOnLocalPageIsDetectedAndDownloadedToTheAlbum() throws Exception {
        // 5 * 1024 * 1024 = 5,242,880 bytes, used both as the declared length and as the file
        // length the loop waits for.
        final int size = 5 * 1024 * 1024;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/clip.mp4", ex -> {
            ex.getResponseHeaders().add("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, size);
            try (OutputStream out = ex.getResponseBody()) {
                // A HEAD request gets the same headers and length but no body, so a probe learns
                // size and type without the 5 MiB transfer.
                if (!"HEAD".equals(ex.getRequestMethod())) out.write(new byte[size]);
            }
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            CVideo video = CDetectorUtil.getInstance().detectVideo(
                    new CVideoDetector.CDetectVideoTask(base + "/clip.mp4", base + "/page.html", new HashMap<String, String>()));
            assertNotNull(video);

            DownloadItem item = new DownloadItem();
            item.id = "job-1";
            item.url = video.url;
            item.pageUrl = base + "/page.html";
            item.name = video.name;
            item.mimeType = video.mimeType;
            item.headers = video.headers;
            item.fileSize = video.size;
            // getUniqueVideoFile picks the target in the album's video folder, which the last
            // assertion checks.
            item.filePath = DownloadCfg.getUniqueVideoFile(BLYApplication.instance, video.name).getAbsolutePath();
            VideoDownloadManager.getInstance().addTask(item);

            File file = new File(item.filePath);
            // Up to 200 rounds of 100 ms, about 20 seconds, with the main looper idled each round
            // so queued download callbacks can run.
            for (int i = 0; i < 200 && file.length() != size; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            assertEquals(size, file.length());
            assertEquals(DownloadCfg.getVideoDir(BLYApplication.instance), file.getParentFile());
        } finally {
            server.stop(0);
        }
    }
}
