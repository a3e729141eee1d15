package com.daldato.cloneapp.privacyspace.browser.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.daldato.cloneapp.privacyspace.browser.entity.M3U8;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Seg;
import com.daldato.cloneapp.privacyspace.browser.entity.M3U8Sub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.HlsPlaylistParser;
import unnamed.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class CM3u8ParserTest {
    static final String HLS = "application/vnd.apple.mpegurl";

    @Test
    public void mediaPlaylistSegmentsKeysAndDuration() throws Exception {
        try (LocalServer s = new LocalServer()) {
            s.serve("/v/media.m3u8", HLS, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:7\n"
                    + "#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\",IV=0x1A\n"
                    + "#EXTINF:4.0,\nseg0.ts\n#EXTINF:6.5,\n/v/seg1.ts\n#EXT-X-ENDLIST\n", 0);
            M3U8 m = CM3u8Parser.parseM3u8(s.url("/v/media.m3u8"), null, false, false);
            assertEquals(2, m.getSegList().size());
            assertEquals(10.5f, m.getDuration(), 0.001f);
            assertEquals(7, m.getSequence());
            M3U8Seg first = m.getSegList().get(0);
            assertEquals(s.url("/v/seg0.ts"), first.getUrl());
            assertTrue(first.isEncrypted());
            assertEquals(s.url("/v/key.bin"), first.getKeyUrl());
            assertEquals("0x1A", first.getKeyIv());
            assertEquals(s.url("/v/seg1.ts"), m.getSegList().get(1).getUrl());
            assertNull(m.getStream());
        }
    }

    /** The download's parser: a key link may hold a comma, and segments after METHOD=NONE are clear. */
    @Test
    public void downloadParserKeepsKeyLinkAndClearsAKeyTurnedOff() throws Exception {
        try (LocalServer s = new LocalServer()) {
            s.serve("/v/media.m3u8", HLS, "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"key?id=1,2\"\n#EXTINF:4.0,\nseg0.ts\n"
                    + "#EXT-X-KEY:METHOD=NONE\n#EXTINF:6.0,\nseg1.ts\n#EXT-X-ENDLIST\n", 0);
            MediaItem m = HlsPlaylistParser.parsePlaylist(s.url("/v/media.m3u8"), null, false, false);
            assertEquals(s.url("/v/key?id=1,2"), m.items.get(0).keyUri);
            assertFalse(m.items.get(1).encrypted);
        }
    }

    @Test
    public void masterKeepsAvc1OverVp09AndTakesTallestVariant() throws Exception {
        try (LocalServer s = new LocalServer()) {
            s.serve("/m.m3u8", HLS, "#EXTM3U\n"
                    + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",URI=\"audio.m3u8\"\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=1,RESOLUTION=640x360,CODECS=\"avc1.4d\"\nlow.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2,RESOLUTION=1280x720,CODECS=\"avc1.64\",AUDIO=\"aud\"\nhi.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=3,RESOLUTION=1280x720,CODECS=\"vp09.00\"\nhi-vp9.m3u8\n", 0)
             .serve("/low.m3u8", HLS, "#EXTM3U\n#EXTINF:3,\nl0.ts\n#EXT-X-ENDLIST\n", 0)
             .serve("/hi.m3u8", HLS, "#EXTM3U\n#EXTINF:5,\nh0.ts\n#EXTINF:5,\nh1.ts\n#EXT-X-ENDLIST\n", 0)
             .serve("/h0.ts", "video/mp2t", null, 1000)
             .serve("/h1.ts", "video/mp2t", null, 1000)
             .serve("/l0.ts", "video/mp2t", null, 100);
            M3U8 m = CM3u8Parser.parseM3u8(s.url("/m.m3u8"), null, true, true);
            assertEquals(2, m.getStream().subList.size());
            M3U8Sub top = m.getStream().subList.get(0);
            assertEquals(720, top.height);
            assertEquals(s.url("/hi.m3u8"), top.url);
            assertEquals("aud", top.audioGroup);
            assertEquals(s.url("/audio.m3u8"), m.getStream().audioUrls.get("aud"));
            assertEquals(10f, m.getDuration(), 0.001f);
            assertEquals(2000L, m.getSize());
            assertTrue(m.getSubUrls().contains(s.url("/low.m3u8")));
        }
    }

    @Test
    public void resolvesLinksAgainstThePlaylist() {
        assertEquals("https://cdn.example/x.ts", CM3u8Parser.resolveUrl("https://a.example/p/list.m3u8", "//cdn.example/x.ts"));
        assertEquals("https://a.example/x.ts", CM3u8Parser.resolveUrl("https://a.example/p/list.m3u8", "/x.ts"));
        assertEquals("https://a.example/p/x.ts", CM3u8Parser.resolveUrl("https://a.example/p/list.m3u8", "x.ts"));
    }
}
