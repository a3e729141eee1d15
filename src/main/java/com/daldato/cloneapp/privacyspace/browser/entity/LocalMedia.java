package com.daldato.cloneapp.privacyspace.browser.entity;

import android.graphics.Bitmap;

/**
 * A file in the private album, one row of LocalMedia: type 0 is a video, 1 a picture.
 */
public class LocalMedia {
    public String path;
    public int type;
    public String url;
    public String sourceUrl;
    public float duration;
    public Bitmap thumbnail;
    public long fileSize;
    public long ct;
}
