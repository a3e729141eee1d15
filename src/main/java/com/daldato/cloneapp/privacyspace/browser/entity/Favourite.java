package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * A bookmarked page, one row of Favourite.
 */
public class Favourite {
    public int id;
    public String url;
    public String title;
    public long ct;
}
