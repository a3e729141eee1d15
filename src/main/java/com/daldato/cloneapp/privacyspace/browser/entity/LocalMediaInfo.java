package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * A file listed in the private album.
 */
public class LocalMediaInfo {
    public String path;
    public boolean isVideo;
    public long lastModified;
    /** Video length, 0 until known (the lists load it in the background). */
    public float duration;
}
