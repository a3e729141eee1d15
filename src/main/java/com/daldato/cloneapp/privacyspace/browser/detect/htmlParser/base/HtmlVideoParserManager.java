package com.daldato.cloneapp.privacyspace.browser.detect.htmlParser.base;

import com.daldato.cloneapp.privacyspace.browser.detect.htmlParser.TikTokParser;
import com.daldato.cloneapp.privacyspace.browser.entity.VideoParseResult;
import com.daldato.cloneapp.privacyspace.browser.request.CDetectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hands a page's html to the first parser that knows the page's address.
 */
public class HtmlVideoParserManager {
    private static HtmlVideoParserManager instance;
    private final List<BaseHtmlVideoParser> parsers = new ArrayList<>();

    private HtmlVideoParserManager() {
        parsers.add(new TikTokParser());
    }

    public static synchronized HtmlVideoParserManager getInstance() {
        if (instance == null) instance = new HtmlVideoParserManager();
        return instance;
    }

    /** Null when no parser knows the page or the parser finds nothing. */
    public VideoParseResult parse(String pageUrl, Map<String, String> headers, String html, String baseUrl) {
        for (BaseHtmlVideoParser parser : parsers) {
            if (parser.canParse(pageUrl)) {
                return parser.parse(html, headers, pageUrl, CDetectRequest.USER_AGENT);
            }
        }
        return null;
    }
}
