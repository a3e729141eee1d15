/*
 * Carries what an html parser found on a page: the title, poster, duration and headers to send
 * when fetching. It also holds either one direct file or a list of resolutions.
 */
package com.daldato.cloneapp.privacyspace.browser.entity;

import java.util.List;
import java.util.Map;

/**
 * What an html parser found on a page. Direct results are a single file, others a set of
 * qualities.
 */
public class VideoParseResult {
    private String title;
    /**
     * Set through setPoster and read back through getThumbnailUrl.
     */
    private String poster;
    private float duration;
    private boolean direct;
    /**
     * Headers to send with the video requests; null unless a parser sets them.
     */
    private Map<String, String> headers;
    private List<VideoResolution> resolutions;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumbnailUrl() { return poster; }
    public void setPoster(String poster) { this.poster = poster; }
    public float getDuration() { return duration; }
    public void setDuration(float duration) { this.duration = duration; }
    public boolean isDirect() { return direct; }
    public void setDirect(boolean direct) { this.direct = direct; }
    public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
    public List<VideoResolution> getResolutions() { return resolutions; }
    public void setResolutions(List<VideoResolution> resolutions) { this.resolutions = resolutions; }
}
