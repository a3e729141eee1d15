package com.daldato.cloneapp.privacyspace.browser.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CDetectorUtilTest {

    private static CVideo detect(LocalServer s, String path) {
        return CDetectorUtil.getInstance().detectVideo(
                new CVideoDetector.CDetectVideoTask(s.url(path), s.url("/page.html"), new HashMap<String, String>()));
    }

    @Test
    public void videoFilesAreKeptFromTheSizeLimitOnAndPlaylistsAlways() throws Exception {
        try (LocalServer s = new LocalServer()) {
            s.serve("/big.mp4", "video/mp4", null, 5 * 1024 * 1024)
             .serve("/small.mp4", "video/mp4", null, 1024)
             .serve("/page.css", "text/css", "body{}", 0)
             .serve("/live.m3u8", "application/vnd.apple.mpegurl", "#EXTM3U\n#EXTINF:2,\na.ts\n#EXT-X-ENDLIST\n", 0);
            CVideo big = detect(s, "/big.mp4");
            assertNotNull(big);
            assertEquals(5L * 1024 * 1024, big.size);
            assertEquals("mp4", big.format);
            assertEquals(s.url("/page.html"), big.headers.get("Referer"));
            assertNull("below the 4 MiB limit", detect(s, "/small.mp4"));
            assertNull("not a video", detect(s, "/page.css"));
            CVideo hls = detect(s, "/live.m3u8");
            assertNotNull(hls);
            assertEquals(2f, hls.duration, 0.001f);
        }
    }
}
