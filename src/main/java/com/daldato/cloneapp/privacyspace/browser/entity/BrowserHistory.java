package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * A visited page, one row of BrowserHistory.
 */
public class BrowserHistory {
    public String url;
    public String title;
    public long ct;
}
