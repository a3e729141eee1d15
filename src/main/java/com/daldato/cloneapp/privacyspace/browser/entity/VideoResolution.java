package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * One quality of a video found by an html parser.
 */
public class VideoResolution {
    private String url;
    private int quality;
    private long size;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getQuality() { return quality; }
    public void setQuality(int quality) { this.quality = quality; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
