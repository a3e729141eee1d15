/*
 * One variant listed in a master playlist; codecs and audioGroup start as empty strings, not null.
 */
package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * One variant of an m3u8 master playlist.
 */
public class M3U8Sub {
    public String url;
    public String name;
    public String codecs = "";
    public String audioGroup = "";
    public int height;
    public int quality;
    public float duration;
    public long size;
    public boolean audio;
    public M3u8ThumbCfg thumbCfg;
}
