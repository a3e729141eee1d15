/*
 * Describes one video detected on a page: its address, type, size and quality, the headers needed
 * to fetch it, and for m3u8 its variant list, sub-addresses and thumbnail source. The copy
 * constructor makes a new object with the same values, whose plain fields can then be changed
 * without touching the source.
 */
package com.daldato.cloneapp.privacyspace.browser.entity;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.Set;

/**
 * A video found on a page: a direct file or an m3u8 stream (m3u8Stream holds its variants).
 */
public class CVideo {
    public String url;
    public String name;
    public String title;
    public String mimeType;
    public String format;
    public float duration;
    public long size;
    public int height;
    public int quality;
    public String codec;
    public long bitrate;
    public String audioUrl;
    public String thumbnailUrl;
    public Bitmap thumbnail;
    public Map<String, String> headers;
    public M3U8Stream m3u8Stream;
    public Set<String> subUrls;
    public M3u8ThumbCfg thumbCfg;
    public boolean multiStream;
    public boolean fromParser;

    public CVideo(String url, String name, String mimeType, String format) {
        this.url = url;
        this.name = name;
        // title starts out equal to name and can later be changed without changing name.
        this.title = name;
        this.mimeType = mimeType;
        this.format = format;
    }

    public CVideo(CVideo o) {
        this(o.url, o.name, o.mimeType, o.format);
        title = o.title; duration = o.duration; size = o.size; height = o.height; quality = o.quality;
        codec = o.codec; bitrate = o.bitrate; audioUrl = o.audioUrl; thumbnailUrl = o.thumbnailUrl;
        // The copy is shallow: headers, m3u8Stream, subUrls, thumbCfg and the thumbnail Bitmap are
        // the same objects as in the source, so changing one of them through the copy changes it
        // in both.
        thumbnail = o.thumbnail; headers = o.headers; m3u8Stream = o.m3u8Stream; subUrls = o.subUrls;
        thumbCfg = o.thumbCfg; multiStream = o.multiStream; fromParser = o.fromParser;
    }
}
