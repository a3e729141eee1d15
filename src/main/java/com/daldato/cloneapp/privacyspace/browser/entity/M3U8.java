/*
 * Holds the result of reading one m3u8 playlist. This covers header values such as version, target
 * duration and media sequence, the end-list flag, and totals for duration and size. It also holds
 * either the segment list of a media playlist or the variant stream of a master. getSize and
 * getFileSize read the same field, and so do getSegList and getSegments.
 */
package com.daldato.cloneapp.privacyspace.browser.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A parsed m3u8 playlist: segments of a media playlist, or the variants (stream) of a master.
 */
public class M3U8 {
    private String url;
    private int version;
    private float targetDuration;
    private int sequence;
    private boolean hasEndList;
    private float duration;
    private long size;
    private boolean audio;
    private String codec;
    private long bitrate;
    private M3U8Stream stream;
    private Set<String> subUrls;
    /**
     * Starts empty rather than null, so getSampleSeg returns null until segments are added.
     */
    private List<M3U8Seg> segList = new ArrayList<>();

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public float getTargetDuration() { return targetDuration; }
    public void setTargetDuration(float targetDuration) { this.targetDuration = targetDuration; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public boolean hasEndList() { return hasEndList; }
    public void setHasEndList(boolean hasEndList) { this.hasEndList = hasEndList; }
    public float getDuration() { return duration; }
    public void setDuration(float duration) { this.duration = duration; }
    public long getSize() { return size; }
    public long getFileSize() { return size; }
    /**
     * Takes a boxed Long so a missing size can be passed straight in; null is stored as 0.
     */
    public void setSize(Long size) { this.size = size == null ? 0 : size; }
    public boolean isAudio() { return audio; }
    /**
     * Only sets the audio flag; nothing in this class clears it again.
     */
    public void markAudio() { audio = true; }
    public String getCodec() { return codec; }
    public long getBitrate() { return bitrate; }
    public M3U8Stream getStream() { return stream; }
    public void setStream(M3U8Stream stream) { this.stream = stream; }
    public Set<String> getSubUrls() { return subUrls; }
    public void setSubUrls(Set<String> subUrls) { this.subUrls = subUrls; }
    public List<M3U8Seg> getSegList() { return segList; }
    public List<M3U8Seg> getSegments() { return segList; }
    public void setSegList(List<M3U8Seg> segList) { this.segList = segList; }

    /** The segment whose size stands for the others: the middle one. */
    public M3U8Seg getSampleSeg() {
        // Index size/2: five segments give index 2, the third. Four segments also give index 2,
        // the upper of the two middle ones.
        return segList.isEmpty() ? null : segList.get(segList.size() / 2);
    }
}
