/*
 * Follows the same flow as the ad-block rules, but keyed by host under cache key "WEB_URL_F" with
 * server function "webf". loadCache restores fresh cached rules and fetches when the cache is
 * missing, expired or debug is on; the fetch decrypts "d", merges its "list" and rewrites the
 * cache. parseRules also pushes each entry's nonzero "s" value into FileSizeFilterManager under
 * the same host key. There is no enable switch, so isBlocked always consults the rules.
 */
package com.daldato.cloneapp.privacyspace.browser.detect.filter;

import com.welrovex.chaos.tools.utils.StringUtils;
import com.welrovex.chaosapp.application.BLYApplication;
import com.welrovex.dkplat.Des3Utils;
import com.welrovex.dkplat.JSONUtils;
import com.welrovex.dkplat.SPUtils;
import com.daldato.cloneapp.entity.UserCache;
import com.daldato.cloneapp.net.JsonCallback;
import com.daldato.cloneapp.privacyspace.browser.db.LocalCacheDao;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlFilterManager {


    static UrlFilterManager instance;
    /**
     * Keys are the "k" values of rule entries, matched exactly against the host passed to
     * isBlocked.
     */
    Map<String, Set<String>> urlRules = new HashMap<>();
    LocalCacheDao cacheDao;

    public static UrlFilterManager getInstance() {
        synchronized (UrlFilterManager.class) {
            if (instance == null) {
                instance = new UrlFilterManager();
            }
            return instance;
        }
    }

    public void loadCache() {
        cacheDao = new LocalCacheDao(BLYApplication.getContext());
        LocalCache cache = cacheDao.getByKey("WEB_URL_F");

        boolean isExp = true;
        if (cache != null) {
            // 缓存有效期 12 小时
            if (cache.time + 1000L * 60L * 60L * 12L > System.currentTimeMillis()) {
                isExp = false;
                try {
                    parseRules(new JSONArray(cache.data));
                } catch (JSONException ignored) {}
            }
        }

        boolean debug = SPUtils.getInt("SP_DEBUG", 0) == 1;
        if (isExp || debug) {
            fetchRemoteRules();
        }
    }

    public void fetchRemoteRules() {

        String url = "https://server.example/Server?fn=webf";
        UserCache.getInstance().newGetBuilder(url).build().execute(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject obj, int id) {
                try {
                    String data = JSONUtils.getString(obj, "d");
                    // Only null is rejected here, so an empty "d" still goes to decrypt. Any
                    // exception from that point leaves the rules and the cache untouched.
                    if (data != null) {
                        data = Des3Utils.decrypt(data);
                        if (data != null) {
                            JSONObject rootObj = new JSONObject(data);
                            JSONArray rulesArray = rootObj.getJSONArray("list");
                            parseRules(rulesArray);
                            cacheDao.put("WEB_URL_F", rulesArray.toString(), System.currentTimeMillis());
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public boolean isBlocked(String host, String url) {
        Set<String> rules = urlRules.get(host);
        if (rules != null) {
            for (String rule : rules) {
                if (url.matches(rule)) {

                    int count = rules.size();
                    return true;
                }
            }
        }

        return false;
    }

    public void parseRules(JSONArray jArray) {
        if (jArray != null) {
            for (int i=0; i<jArray.length(); i++) {
                try {
                    JSONObject obj = jArray.getJSONObject(i);
                    String host = obj.getString("k");
                    String rulesStr = obj.getString("r");
                    // A missing "s" reads as the default 0L.
                    long size = JSONUtils.getLong(obj, "s", 0L);
                    // This is reached only when "k" and "r" both exist, because their getString
                    // calls come first. A nonzero size overwrites any limit already stored for
                    // this host; a zero keeps the earlier limit or getSizeLimit's default.
                    if (size != 0) {
                        FileSizeFilterManager.getInstance().setSizeLimit(host, size);
                    }
                    String[] rulesArr = rulesStr.split("\n");
                    Set<String> rules = urlRules.get(host);
                    if (rules == null) {
                        rules = new HashSet<>();
                        urlRules.put(host, rules);
                    }

                    for (String rule : rulesArr) {
                        if (StringUtils.isNotEmpty(rule)) {
                            // Unlike the ad-block parser, patterns are stored untrimmed, so
                            // surrounding spaces become part of the regex.
                            rules.add(rule);
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
    }


}
