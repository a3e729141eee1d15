package com.daldato.cloneapp.privacyspace.browser.detect.htmlParser.base;

import com.daldato.cloneapp.privacyspace.browser.entity.VideoParseResult;

import java.util.Map;

/**
 * A parser that finds the video of one site in the html of its pages.
 */
public abstract class BaseHtmlVideoParser {

    public abstract boolean canParse(String url);

    public abstract VideoParseResult parse(String html, Map headers, String url, String userAgent);
}
