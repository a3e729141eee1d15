package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * Where to take a thumbnail frame of an m3u8 video from: one segment, its init map and key.
 */
public class M3u8ThumbCfg {
    public String segmentUrl;
    public String xmapUrl;
    public boolean encrypted;
    public String keyUri;
    public String iv;
    public int sequence;
}
