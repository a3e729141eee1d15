package com.daldato.cloneapp.privacyspace.browser.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.daldato.cloneapp.privacyspace.browser.detect.filter.FileSizeFilterManager;
import com.daldato.cloneapp.privacyspace.browser.detect.filter.UrlFilterManager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlAndSizeFilterTest {

    @Test
    public void rulesMatchTheWholeUrlOfTheirHostAndSetItsSizeLimit() throws Exception {
        UrlFilterManager f = new UrlFilterManager();
        f.parseRules(new JSONArray("[{\"k\":\"video.example\",\"r\":\".*/ads/.*\\n.*\\\\.gif\",\"s\":1024},"
                + "{\"k\":\"other.example\",\"r\":\".*track.*\"}]"));
        assertTrue(f.isBlocked("video.example", "https://video.example/ads/a.mp4"));
        assertTrue(f.isBlocked("video.example", "https://video.example/x.gif"));
        assertFalse(f.isBlocked("video.example", "https://video.example/movie.mp4"));
        assertFalse("rules of another host do not apply", f.isBlocked("video.example", "https://video.example/track.mp4"));
        assertEquals(1024L, FileSizeFilterManager.getInstance().getSizeLimit("video.example"));
        assertEquals("no s: the 4 MiB default", 4L * 1024 * 1024, FileSizeFilterManager.getInstance().getSizeLimit("other.example"));
    }
}
