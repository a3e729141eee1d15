package com.daldato.cloneapp.privacyspace.browser.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The variants of a master playlist and its audio renditions by group id. subs and subStreams are
 * the same list as subList.
 */
public class M3U8Stream {
    public final List<M3U8Sub> subList = new ArrayList<>();
    public final List<M3U8Sub> subs = subList;
    public final List<M3U8Sub> subStreams = subList;
    public final Map<String, String> audioUrls = new HashMap<>();
}
