/*
 * One segment of a media playlist, with what is needed to fetch and decode it. That is its address
 * and duration, its index, the key's method, address and IV, an init segment, and a byte range.
 * Values are stored as given; nothing here parses the IV or the byte range, or requires a key
 * address when encrypted is true.
 */
package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * One media segment of an m3u8 playlist.
 */
public class M3U8Seg {
    private String url;
    private float duration;
    private int index;
    private boolean encrypted;
    private String keyMethod;
    private String keyUrl;
    private String keyIv;
    /**
     * This flag and initSegmentUrl are set independently of each other.
     */
    private boolean hasInitSegment;
    private String initSegmentUrl;
    private String byteRange;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public float getDuration() { return duration; }
    public void setDuration(float duration) { this.duration = duration; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public boolean isEncrypted() { return encrypted; }
    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
    public String getKeyMethod() { return keyMethod; }
    public void setKeyMethod(String keyMethod) { this.keyMethod = keyMethod; }
    public String getKeyUrl() { return keyUrl; }
    public void setKeyUrl(String keyUrl) { this.keyUrl = keyUrl; }
    public String getKeyIv() { return keyIv; }
    public void setKeyIv(String keyIv) { this.keyIv = keyIv; }
    public boolean hasInitSegment() { return hasInitSegment; }
    public void setHasInitSegment(boolean hasInitSegment) { this.hasInitSegment = hasInitSegment; }
    public String getInitSegmentUrl() { return initSegmentUrl; }
    public void setInitSegmentUrl(String initSegmentUrl) { this.initSegmentUrl = initSegmentUrl; }
    public String getByteRange() { return byteRange; }
    public void setByteRange(String byteRange) { this.byteRange = byteRange; }
}
