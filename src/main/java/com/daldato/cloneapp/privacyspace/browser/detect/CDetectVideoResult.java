package com.daldato.cloneapp.privacyspace.browser.detect;

import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the videos found for one source page. The video map is the caller's own concurrent map,
 * while visitedUrls is a plain HashSet.
 */
public class CDetectVideoResult {

    private String sourceUrl;
    private ConcurrentHashMap<String, CVideo> videos;
    private Set<String> visitedUrls = new HashSet<String>();

    public CDetectVideoResult(String sourceUrl, ConcurrentHashMap<String, CVideo> videos){
        this.sourceUrl = sourceUrl;
        this.videos = videos;
    }

    public Set<String> getVisitedUrls() {
        return visitedUrls;
    }

    public Map<String,CVideo> getVideos(){
        return this.videos;
    }

    /**
     * Uses only the source URL, so the hash stays the same when a video is added or removed.
     * sourceUrl must be non-null.
     */
    @Override
    public int hashCode() {
        return sourceUrl.hashCode();
    }

    @Override
    public String toString() {
        return "CDetectVideoResult(sourceUrl=" + sourceUrl + ", videos=" + videos + ")";
    }
}
