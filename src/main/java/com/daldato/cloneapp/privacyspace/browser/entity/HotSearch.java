package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * A suggested search: type 0 searches the keyword, otherwise the keyword is an address.
 */
public class HotSearch {
    public String title;
    public String keyword;
    public int type;
}
