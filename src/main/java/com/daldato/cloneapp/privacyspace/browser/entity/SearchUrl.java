package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * An address typed into the search box, one row of SearchUrl, keyed by its domain.
 */
public class SearchUrl {
    public String domain;
    public String url;
    public long ct;
}
