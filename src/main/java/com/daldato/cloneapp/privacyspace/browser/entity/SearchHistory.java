package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * A search or visited address, one row of SearchHistory. type 0 is a keyword, 1 an address.
 */
public class SearchHistory {
    public String url;
    public int type;
    public String searchKey;
    public long ct;
}
