package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * A keyword searched with an engine, one row of SearchKeyword.
 */
public class SearchKeyword {
    public String keyword;
    public int engine;
    public long ct;
}
