package com.daldato.cloneapp.privacyspace.browser.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.daldato.cloneapp.net.OkHttpUtils;
import com.daldato.cloneapp.privacyspace.browser.detect.htmlParser.base.HtmlVideoParserManager;
import com.daldato.cloneapp.privacyspace.browser.entity.VideoParseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import okhttp3.Response;

/** A video page's html, fetched from this machine, handed to the parser chosen by the page address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TikTokPageParseTest {
    private static final String PAGE = "https://www.tiktok.com/@someone/video/123";

    private static String page(String video) {
        return "<html><body><script id=\"__UNIVERSAL_DATA_FOR_REHYDRATION__\" type=\"application/json\">"
                + "{\"__DEFAULT_SCOPE__\":{\"webapp.video-detail\":{\"shareMeta\":{\"desc\":\"funny cat #pets\"},"
                + "\"itemInfo\":{\"itemStruct\":{\"video\":" + video + "}}}}}</script></body></html>";
    }

    private static String fetch(LocalServer server, String path) throws Exception {
        try (Response r = OkHttpUtils.newGetBuilder().url(server.url(path)).build().execute()) {
            return r.body().string();
        }
    }

    @Test
    public void videoPageGivesOneResolutionWithRefererAndCutTitle() throws Exception {
        try (LocalServer server = new LocalServer()
                .serve("/v", "text/html", page("{\"cover\":\"https://p.test/c.jpg\",\"duration\":12,\"playAddr\":\"\",\"downloadAddr\":\"https://v.test/d.mp4\"}"), 0)
                .serve("/none", "text/html", "<html><body>no data</body></html>", 0)) {
            String html = fetch(server, "/v");
            HashMap<String, String> headers = new HashMap<>();
            VideoParseResult r = HtmlVideoParserManager.getInstance().parse(PAGE, headers, html, PAGE);
            assertEquals("funny cat ", r.getTitle());
            assertEquals("https://p.test/c.jpg", r.getThumbnailUrl());
            assertEquals(12f, r.getDuration(), 0f);
            assertEquals(1, r.getResolutions().size());
            assertEquals("https://v.test/d.mp4", r.getResolutions().get(0).getUrl());
            assertEquals("https://www.tiktok.com/", r.getHeaders().get("Referer"));
            // another site's address picks no parser; a page without the data script gives nothing
            assertNull(HtmlVideoParserManager.getInstance().parse("https://other.test/video/1", new HashMap<>(), html, null));
            assertNull(HtmlVideoParserManager.getInstance().parse(PAGE, new HashMap<>(), fetch(server, "/none"), PAGE));
        }
    }
}
