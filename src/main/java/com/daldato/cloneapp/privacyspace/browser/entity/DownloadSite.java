package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * A site videos were downloaded from, one row of DownloadSite.
 */
public class DownloadSite {
    public String domain;
    public String url;
    public String title;
    public long createTime;
}
